/*
 * Renders one product row of a shopping cart and keeps the cart's shared state in step when the
 * user edits it. setData must be called after construction: it stores references to the adapter's
 * store list, the product's group, the total-price label, the checkout button and the activity,
 * then fills the row by product status and edit mode. The plus and minus clicks post the new
 * quantity to the server, and only on success update the row, the product bean and the checked
 * total. Delete works the same way: it posts first, then subtracts the product from the total and
 * from the checked count. It then prunes empty groups and re-derives the store and check-all
 * states.
 */
package com.lu9.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.CartActivity;
import com.lu9.activity.CartAdapter;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductView extends LinearLayout {

    private View productRootView;
    private ProData mCurrentProduct;
    /**
     * Same list object the cart adapter displays; delLocalPd removes emptied groups from it
     * directly.
     */
    private List<StoreData> mCartBeanList;
    private RelativeLayout mEmptyView;
    private CartAdapter mCartAdapter;
    private TextView mTvAllPrice;
    /**
     * Store that owns mCurrentProduct; delLocalPd removes the product from its proList and may
     * mark it checked.
     */
    private StoreData mGroup;
    @ViewInject(R.id.tv_pd_num)
    private TextView mTvPdNum;
    @ViewInject(R.id.tv_pd_titel)
    private TextView mTvPdTitel;
    @ViewInject(R.id.tv_pd_sku_info)
    private TextView mTvPdSkuInfo;
    @ViewInject(R.id.iv_pd_img)
    private ImageView mIvPdImg;
    @ViewInject(R.id.ll_pd_preview_info)
    private LinearLayout mLlPdPreviewInfo;
    @ViewInject(R.id.rl_del_button)
    private RelativeLayout mRlDelButton;
    @ViewInject(R.id.bt_del)
    private Button mBtDel;
    @ViewInject(R.id.bt_add_pd)
    private Button mBtAddPd;
    @ViewInject(R.id.tv_edte_pd_num)
    private TextView mTvEdtePdNum;
    @ViewInject(R.id.bt_sub_pd)
    private Button mBtSubPd;
    private Button mBtBalance;
    @ViewInject(R.id.cb_checked)
    public android.widget.CheckBox pCheck;
    @ViewInject(R.id.rl_checked)
    public RelativeLayout mRlChecked;
    @ViewInject(R.id.ll_proNum)
    private LinearLayout mLlProNum;
    @ViewInject(R.id.tv_shixiao_pd)
    private TextView mTvShiXiaoPd;
    @ViewInject(R.id.ll_edit_pd)
    private LinearLayout mLlEditPd;
    @ViewInject(R.id.rl_root)
    private RelativeLayout mRlRoot;
    @ViewInject(R.id.tv_single_pd_price)
    private TextView mTvSinglePdPrice;

    private CartActivity cartActivity;
    private Double mCurrentAllPrice;
    private BitmapUtils mBmUtils;
    private CartActivity mCartAct;
    private CheckBox mCbCheckAll;

    /**
     * Every constructor calls initView, so the injected child views and mBmUtils exist before
     * setData runs.
     */
    public ProductView(Context context) {
        super(context);
        initView();
    }


    public ProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns the label text as shown, including the "¥" prefix set in setData, not a bare number.
     */
    public String getPdPrice() {
        return mTvSinglePdPrice.getText().toString();
    }

    /**
     * Must be called before any click handler fires, because those handlers dereference the fields
     * assigned here without null checks.
     */
    public void setData(final ProData productBean, final CartAdapter mCartAdapter,
                        TextView mTvAllPrice, StoreData group, List<StoreData> list,
                        RelativeLayout mEmptyView, Button mBtBalance, CartActivity aty,
                        CheckBox checkbox) {
        mCurrentProduct = productBean;
        this.mCartAdapter = mCartAdapter;
        this.mTvAllPrice = mTvAllPrice;
        this.mGroup = group;
        this.mCartBeanList = list;
        this.mEmptyView = mEmptyView;
        this.mBtBalance = mBtBalance;
        this.cartActivity = aty;
        this.mCbCheckAll = checkbox;
        // cartActivity and mCartAct both hold aty; the server calls read the application from
        // mCartAct, while the count and price updates go through cartActivity.
        mCartAct = aty;

        //设置商品的选择状态
        pCheck.setChecked(mCurrentProduct.isChecked);
        //显示商品图片
        mBmUtils.display(mIvPdImg, mCurrentProduct.proImg);
        //显示商品标题
        mTvPdTitel.setText(mCurrentProduct.Name.trim());
        //设置商品 属性
        mTvPdSkuInfo.setText(mCurrentProduct.proDetail.trim());

        //根据商品的状态设置显示 0:失效 1:正常 2:秒杀
        if (mCurrentProduct.proStatus == 0) {
            // Statuses 0 and 2 show numberBackup and proPriceBackup instead of the live values,
            // hide the checkbox and make the quantity buttons non-clickable. Any status other than
            // 0, 1 or 2 leaves the row as inflated or as last bound.
            mTvShiXiaoPd.setVisibility(VISIBLE);
            mRlRoot.setBackgroundColor(Color.parseColor("#d3d3d3"));
            pCheck.setVisibility(GONE);
            mTvPdNum.setText(mCurrentProduct.numberBackup);
            mTvEdtePdNum.setText(mCurrentProduct.numberBackup);
            mTvSinglePdPrice.setText("¥" + mCurrentProduct.proPriceBackup);
            mBtSubPd.setClickable(false);
            mBtAddPd.setClickable(false);
        } else if (mCurrentProduct.proStatus == 1) {
            mTvShiXiaoPd.setVisibility(GONE);
            mRlRoot.setBackgroundColor(Color.parseColor("#f8f8f8"));
            pCheck.setVisibility(VISIBLE);
            mTvPdNum.setText(mCurrentProduct.number);
            mTvEdtePdNum.setText(mCurrentProduct.number);
            mTvSinglePdPrice.setText("¥" + mCurrentProduct.proPrice);
            mBtSubPd.setClickable(true);
            mBtAddPd.setClickable(true);
        } else if (mCurrentProduct.proStatus == 2) {
            mTvShiXiaoPd.setVisibility(VISIBLE);
            mTvShiXiaoPd.setText("秒杀");
            mRlRoot.setBackgroundColor(Color.parseColor("#d3d3d3"));
            pCheck.setVisibility(GONE);
            mTvPdNum.setText(mCurrentProduct.numberBackup);
            mTvEdtePdNum.setText(mCurrentProduct.numberBackup);
            mTvSinglePdPrice.setText("¥" + mCurrentProduct.proPriceBackup);
            mBtSubPd.setClickable(false);
            mBtAddPd.setClickable(false);
        }

        // Runs last so the edit mode can override the checkbox visibility chosen by the status
        // branch above.
        showEditView(mCurrentProduct, mCurrentProduct.isShowEditForType);
    }

    /**
     * 初始化商品的编辑状态的显示
     *
     * @param pd                商品对应的数据类
     * @param isShowEditForType 编辑状态的类型(只用于日志)
     */
    public void showEditView(ProData pd, int isShowEditForType) {
        LogUtils.i("店铺的编辑状态:       " + "is show" + isShowEditForType);
        // Values 0 and 2 show the quantity editor and hide the preview, and only 2 also shows the
        // delete button. Values 1 and 3 restore the preview. Any other value changes nothing.
        switch (mCurrentProduct.isShowEditForType) {
            case 0: //全部的状态
                LogUtils.e("编辑全部状态的显示状态");
                mLlEditPd.setVisibility(VISIBLE);
                mBtDel.setVisibility(GONE);
                mLlPdPreviewInfo.setVisibility(GONE);
                mLlProNum.setVisibility(GONE);
                mTvSinglePdPrice.setVisibility(GONE);
                // In edit-all mode, products otherwise locked by status 0 or 2 get their checkbox
                // back, so they can be selected while editing; case 1 hides it again.
                if (pd.proStatus == 0 || pd.proStatus == 2) {
                    pCheck.setVisibility(VISIBLE);
                }

                break;
            case 1://正常现实商品信息的状态
                LogUtils.e("编辑全部状态的隐藏状态");
                mTvSinglePdPrice.setVisibility(VISIBLE);
                mLlEditPd.setVisibility(GONE);
                mBtDel.setVisibility(GONE);
                mLlPdPreviewInfo.setVisibility(VISIBLE);
                mLlProNum.setVisibility(VISIBLE);
                if (pd.proStatus == 0 || pd.proStatus == 2) {
                    pCheck.setVisibility(GONE);
                }
                break;
            case 2://编辑状态的显示状态

                LogUtils.e("店铺编辑状态的显示状态");
                mTvSinglePdPrice.setVisibility(GONE);
                mLlPdPreviewInfo.setVisibility(GONE);
                mLlProNum.setVisibility(GONE);
                mLlEditPd.setVisibility(VISIBLE);
                mBtDel.setVisibility(VISIBLE);
                break;
            case 3:
                LogUtils.e("店铺编辑状态的隐藏状态");
                mTvSinglePdPrice.setVisibility(VISIBLE);
                mLlPdPreviewInfo.setVisibility(VISIBLE);
                mLlProNum.setVisibility(VISIBLE);
                mLlEditPd.setVisibility(GONE);
                mBtDel.setVisibility(GONE);
                break;
        }
    }

    //初始化视图
    private void initView() {
        // Inflates product_item with this view as the parent. The inject call then binds the
        // @ViewInject fields and @OnClick methods of this class against that tree.
        productRootView = View.inflate(UIUtils.getContext(), R.layout.product_item, this);
        //注入控件
        ViewUtils.inject(productRootView);
        // ARGB_8888 keeps full colour depth for the product image at four bytes per pixel.
        mBmUtils = new BitmapUtils(getContext());
        mBmUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
    }

    //    增加删除商品的点击事件
    @OnClick(R.id.bt_add_pd)
    public void AddNum(View view) {
        LogUtils.i("点击了增加商品的按钮");
        //往购物车天界商品的数量
        String pdNum = mCurrentProduct.number;
        // Reads the quantity from the bean, not from the label, so it reflects the last successful
        // server update.
        addSubPdNum(pdNum, true);
    }

    /**
     * Read from preferences once, when this view instance is created; a value saved later is not
     * seen by this row.
     */
    String uid = PrefUtils.getString("uid", "");

    /**
     * Set before a quantity request is posted and cleared on either callback, so repeated taps are
     * ignored while a request is in flight.
     */
    private volatile boolean mPdNumUpdating;

    //往购物车中实现增加购物车的方法,
    // 要把服务端和本地的数据都修改掉
    //如果商品被选择直接修改底部结算的数量
    private void addSubPdNum(String pdNum, boolean isAdd) {
        if (mPdNumUpdating) {
            return;
        }
        // number must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException. Example: "2" with isAdd true sends "3" to the server.
        int pdNumInt = Integer.parseInt(pdNum);
        //        什么时候增加商品的数量什么时候减少商品的数量
        if (isAdd) {
            // 增加商品的数量
            pdNumInt++;
            String pdNewNumber = pdNumInt + "";
            // 修改服务端的数量
            addSubPdNum4Server(pdNewNumber, isAdd);

        } else {
            // A quantity of 1 is the floor for decrements: a toast is shown and no request is
            // sent.
            if (pdNumInt == 1) {
                LogUtils.i("只剩下一个商品");
                UIUtils.showToastSafe("只剩下一个商品不能在减了");
                return;
            }
            // 减少商品的数量
            pdNumInt--;
            String pdNewNumber = pdNumInt + "";
            // 修改服务端的数量

            addSubPdNum4Server(pdNewNumber, isAdd);

        }
    }

    /**
     * 往服务端修改商品的数量
     */
    private void addSubPdNum4Server(final String pdNewNumber, final boolean isAdd) {
        JSONObject allObj = new JSONObject();
        // Uses the stored uid only when the application reports a logged-in user; otherwise it
        // sends a fixed uid.
        String uidd = ((BaseApplication) (mCartAct.getApplication())).getUserLoginState() ? uid : "125";
        try {

            allObj.accumulate("uid", uidd);
            allObj.accumulate("pid", mCurrentProduct.proId);

            allObj.accumulate("num", pdNewNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Raised only after the JSON body is built, just before posting, so a failed accumulate
        // does not leave the flag stuck.
        mPdNumUpdating = true;
        NetUtils.postJson("http://services.cart-shop.example/api/business/editForCart", allObj.toString(), new NetUtils.NetResult() {
            @Override
            public void failResult(String tip) {
                LogUtils.e("服务端增删商品数量失败:" + tip);
                // Cleared on the failure path too, so the buttons work again after a network
                // error; the bean and labels keep the old quantity.
                mPdNumUpdating = false;
                UIUtils.showToastSafe(tip);
            }

            @Override
            public void successResult(String code, final String info) {
                LogUtils.e("服务端增删商品数量成功:" + info);
                //修改了服务端成功之后,在处理本地的数量和价格
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag and the local update both run on the main thread, because
                        // addSubPdNum4Local touches views and the adapter.
                        mPdNumUpdating = false;
                        addSubPdNum4Local(pdNewNumber, isAdd);
                    }
                });
            }
        });
    }

    //修改当前商品的数量
    protected void addSubPdNum4Local(String pdNewNumber, boolean isAdd) {
        //  把数据应用到预览列表上
        mTvEdtePdNum.setText(pdNewNumber);
        mTvPdNum.setText(pdNewNumber);
        //  对应上JavabeAN的数据
        mCurrentProduct.number = pdNewNumber;
        LogUtils.i("增减商品数量之后的商品的数量: " + pdNewNumber);
        // Line total is the quantity times the unit price. Example: number "3" and proPrice "12.5"
        // give 37.5, stored as "37.5" in pNumPrice, which delLocalPd later subtracts.
        double pmul = getMul(mCurrentProduct);
        LogUtils.i("getMul(mCurrentProduct)>>>>>>>" + pmul);
        mCurrentProduct.pNumPrice = pmul + "";
        // 处理card的adapter
        mCartAdapter.notifyDataSetChanged();

        //        判断当前商品的选择状态
        if (mCurrentProduct.isChecked) {
            // One step changes the total by exactly one unit price. Example: total label "100.00",
            // proPrice "12.5", increment gives "112.50".
            double singlePdPrice = Double.parseDouble(mCurrentProduct.proPrice);
            String proNumPriceStr = mTvAllPrice.getText().toString();
            double proNumPriceDou = Double.parseDouble(proNumPriceStr);
            //            与原来的总价相加
            int checkedPd = cartActivity.initViews();
            // The selected count moves by one per unit, so it counts units rather than distinct
            // products; delLocalPd subtracts a whole quantity to match.
            if (isAdd) {
                proNumPriceDou = proNumPriceDou + singlePdPrice;
                checkedPd++;
            } else {
                proNumPriceDou = proNumPriceDou - singlePdPrice;
                checkedPd--;
            }

            // Locale.US forces a '.' decimal separator, so the label can be parsed back with
            // Double.parseDouble on the next change.
            mTvAllPrice.setText(String.format(Locale.US, "%.2f", proNumPriceDou));
            LogUtils.i("商品的最新的价格: mCurrentAllPrice:  " + mCurrentAllPrice);

            cartActivity.setSelectedCount(checkedPd);
            mBtBalance.setText("结算(" + checkedPd + ")");
        }
        LogUtils.i("PproductView中商品的最新的价格: mCurrentAllPrice:  " + mCurrentAllPrice);
    }

    // 商品的减少点击时间
    @OnClick(R.id.bt_sub_pd)
    public void subNum(View view) {
        LogUtils.i("点击了 减少商品的按钮");
        String pdNum = mCurrentProduct.number;
        addSubPdNum(pdNum, false);
    }

    //    删除商品的按钮
    @OnClick(R.id.bt_del)
    public void delProduct(View view) {
        LogUtils.i("点击了删除按钮");
        //        从服务端实现数据的删除
        delProduct();

    }

    //从服务端实现商品的删除
    private void delProduct() {
        delProduct4Server();
    }

    //删除服务端的数据
    private void delProduct4Server() {
        JSONObject obj = new JSONObject();
        // Same login-based uid choice as the quantity request.
        String uidd = ((BaseApplication) (mCartAct.getApplication())).getUserLoginState() ? uid : "125";

        try {
            obj.accumulate("uid", uidd);
            obj.accumulate("pids", mCurrentProduct.proId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postJson("http://services.cart-shop.example/api/business/DelForCart", obj.toString(), new NetUtils.NetResult() {
            @Override
            public void failResult(String tip) {
                LogUtils.e("删除服务端商品失败:" + tip);
                UIUtils.showToastSafe(tip);
            }

            @Override
            public void successResult(String code, final String info) {
                LogUtils.e("删除服务端的商品成功:" + info);
                //            处理本地的界面数据
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Local removal happens only after the server confirms and runs on the
                        // main thread; on failure the row and totals stay unchanged.
                        delLocalPd();
                    }
                });
            }
        });
    }

    //    清除本地的商品数据
    final void delLocalPd() {
        //----------------修改底部的总金额----------------
        //        判断点击了减少商品选择的状态,如果选中的状态
        // 才需要重新设置底部总的总金额
        if (mCurrentProduct.isChecked) {
            //当前的商品是选择状态的
            String singlePdNumPriceStr = mCurrentProduct.pNumPrice;
            // Uses the pNumPrice stored on the bean, as last set by addSubPdNum4Local. Example:
            // total "100.00" minus "37.5" leaves "62.50".
            double singlePdNumPriceDou = Double.parseDouble(singlePdNumPriceStr);
//            得到了当前总的购物车的价格
            String allPriceStr = mTvAllPrice.getText().toString();
            double allPriceDou = Double.parseDouble(allPriceStr);

            allPriceDou = allPriceDou - singlePdNumPriceDou;
            mTvAllPrice.setText(String.format(Locale.US, "%.2f", allPriceDou));

            LogUtils.i("当前的商品是选择状态的!,减去金额然后再执行删除的操作");
            String checkedProfuctStr = mBtBalance.getText().toString();
        }

        //-----------------修改适配器中的数据
        mGroup.removeProduct(mCurrentProduct);
        // A store left with no products is dropped from the shared list, so the adapter no longer
        // shows its header.
        if (mGroup.proList.size() == 0) {
            mCartBeanList.remove(mGroup);
            LogUtils.i("当前的商店空了,也一起的删除吧");
        }

        // The empty view is only shown here; nothing in this class hides it again.
        if (mCartBeanList.size() == 0) {
//            修改状态
            mEmptyView.setVisibility(VISIBLE);
            LogUtils.i("当前的店铺都空了,显示空的视图了");
        }
        //---------------修改商品的结算状态****************************************//
        if (mCurrentProduct.isChecked) {
            String number = mCurrentProduct.number;
            // Subtracts the product's whole quantity from the selected count. Example: count 5 and
            // number "3" give "结算(2)".
            int pdNum = Integer.parseInt(number);
            int currentTotalNum = cartActivity.initViews().intValue();
            currentTotalNum = currentTotalNum - pdNum;
            cartActivity.setSelectedCount(currentTotalNum);
            mBtBalance.setText("结算(" + currentTotalNum + ")");
            LogUtils.e("删除商品,商品结算数量要改变了");
        }

        // --------------把店铺的状态也处理了***************************************************//
        //所有的商品都是选择的状态,那么让店铺的状态也变为选中
        if (getStorePdState(mGroup)) {
            mGroup.isChecked = true;
            LogUtils.e("删除了商品之后,所有的商品都是选择状态,店铺全选");
        }
        // An empty store list also counts as all checked, so deleting the last product still ticks
        // the check-all box.
        if (getCartStoreState(mCartBeanList)) {
            mCbCheckAll.setChecked(true);
            LogUtils.e("删除了商品之后,所有的店铺都是选中状态,店铺全选");
            // The flag is cleared before checkedAll is called with the now-checked box, and the
            // activity applies that state to the whole cart.
            mCartAct.setAllChecked(false);
            mCartAct.checkedAll(mCbCheckAll);
        }
        mCartAdapter.notifyDataSetChanged();
    }

    //  判断是不是所有的商品都被选择了
    private boolean getStorePdState(StoreData mGroup) {
        // Stops at the first unchecked product; it reaches true only if every product is checked,
        // or if the list is empty.
        boolean checkAll = false;
        for (int i = 0; i < mGroup.proList.size(); i++) {
            ProData pd = mGroup.proList.get(i);
            if (!pd.isChecked) {
                return checkAll;
            }
        }
        checkAll = true;
        return checkAll;
    }

    //  判断是不是所有的店铺都被选择了
    private boolean getCartStoreState(List<StoreData> mCartBeanList) {
        // Reuses getStorePdState per store, so one unchecked product anywhere makes the whole cart
        // not fully checked.
        boolean checkAll = false;
        for (int i = 0; i < mCartBeanList.size(); i++) {
            StoreData storeData = mCartBeanList.get(i);
            if (!getStorePdState(storeData)) {
                return checkAll;
            }
        }
        checkAll = true;
        return checkAll;
    }

    @OnClick(R.id.ll_pd_preview_info)
    public void toProDetail(View view) {
        LogUtils.e("跳转到商品详情界面");
        //        启动商品详情界面
        String PD_ID = mCurrentProduct.proId;
        // Opens the detail screen for this product id, with isQgProduct always false from the
        // cart.
        Intent intent = new Intent(cartActivity, GoodsDetailsNewSkuActivity.class);
        intent.putExtra("isQgProduct", false);
        intent.putExtra("pid", PD_ID);
        cartActivity.startActivity(intent);
    }

    //    得到当前的单个商品的总价格
    protected double getMul(ProData pd) {
        // Reads the live number and proPrice fields, not the backup ones. Both must parse, or this
        // throws a NumberFormatException.
        int num = Integer.parseInt(pd.number);
        double price = Double.parseDouble(pd.proPrice);

        return num * price;
    }
}
