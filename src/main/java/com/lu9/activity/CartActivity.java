/*
 * Shows the signed-in user's cart, or the cart for guest uid "125", as an expandable list: each
 * store in storeList is a group and its proList products are the children. The user can select,
 * delete or check out products. loadCartData posts the uid and hands the reply to
 * CartDataCallback. loadingSuccess then derives each line price, zeroes products whose proStatus
 * is 0 or 2, builds a CartAdapter, expands every group and clears all selections through
 * toggleCheckAll. editAll switches the bottom button between checkout and delete, while
 * toggleCheckAll and removeCheckedProducts rewrite the shared totalAmount, selectedCount and price
 * TextView.
 */
package com.lu9.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.CartResultBean;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.CopyUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车 显示购物车里的内容
 */
public class CartActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    /* ====================== VIew绑定 ====================== */

    @ViewInject(R.id.checkbox_all)
    CheckBox checkAllBox;
    /**
     * Shows the selected total with two decimals; toggleCheckAll and removeCheckedProducts parse
     * its text back with Double.parseDouble, so only plain numbers may be written to it.
     */
    @ViewInject(R.id.tv_price_total)
    TextView totalPriceView;
    /**
     * Labelled "结算(n)" with the selected count, or "删除" while editing; balanceOrDel picks its
     * action from this label alone.
     */
    @ViewInject(R.id.button_balance)
    Button balanceButton;
    @ViewInject(R.id.carts_exlist)
    private PullToRefreshExpandableListView refreshList;
    /**
     * Hidden while editing and shown again when editing ends.
     */
    @ViewInject(R.id.info_container_bottom)
    private LinearLayout bottomBar;
    @ViewInject(R.id.inc_emptyView)
    RelativeLayout emptyView;

    /* ====================== 变量 ====================== */

    boolean isEditing = false;
    /**
     * Total last written to totalPriceView by toggleCheckAll or by clearing the whole cart.
     */
    Double totalAmount = 0.00;
    /**
     * Number of pieces shown on the checkout button: the sum of number over proStatus 1 products.
     * calculateStorePrice adds to it and countValidProducts gives the amount taken off on delete.
     */
    Integer selectedCount = 0;
    /**
     * One StoreData per shop, each holding its products in proList; the loops below walk it store
     * by store, product by product.
     */
    List<StoreData> storeList = new ArrayList<>();

    /**
     * Mirrors the check-all box after each toggleCheckAll. Callers that need a known result set it
     * to the opposite first, as initData and loadingSuccess do.
     */
    boolean isAllChecked = true;

    private ExpandableListView expandableList;
    private BitmapUtils bitmapUtils2;

    // 是否跳过onResume()里的网络请求,initData()里已经请求过一次
    private boolean skipResume;

    /**
     * Built anew in each loadingSuccess. The setChildren methods need it, and toggleCheckAll
     * before the first load only avoids them because storeList is still empty then.
     */
    CartAdapter adapter;

    /**
     * 返回当前选中的商品件数
     *
     * @return
     */
    public Integer initViews() {
        // Returns the field as it stands; nothing is recomputed.
        return selectedCount;
    }

    /**
     * 空购物车跳到商城首页
     *
     * @param v
     */
    @OnClick(R.id.goToShop)
    public void goToShop(View v) {
        // Leaves the cart untouched; it only opens MainActivity with homeTag 0 and closes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("homeTag", 0); // 首页
        startActivity(intent);
        finish();
    }

    /**
     * 编辑全部,也就是编辑购物车里的所有商品,商品变为可选可编辑状态
     *
     * @param v
     */
    public void editAll(View v) {
        LogUtils.i("点击了编辑全部的按钮....");
        boolean isShow = false;
        String txt = "编辑全部";
        TextView btn = (TextView) v;
        // The mode is read from the title button's own text, so that text doubles as the editing
        // flag. Entering edit mode hides the bottom bar and turns the bottom button into delete.
        if (btn.getText().equals("编辑全部")) {
            bottomBar.setVisibility(View.GONE);
            balanceButton.setText("删除");
            isEditing = true;
            isShow = true;
            txt = "完成";

        } else {
            //把底部的“结算”按钮显示 ,便于购物车结算,
            bottomBar.setVisibility(View.VISIBLE);
            // Leaving edit mode restores the checkout label with the current count, e.g. 3
            // selected pieces give "结算(3)".
            String text = "结算(" + selectedCount + ")";
            balanceButton.setText(text);
            isEditing = false;
            isShow = false;
            txt = "编辑全部";
        }

        for (int i = 0; i < storeList.size(); i++) {
            // 设置每个店铺及其商品的编辑状态
            storeList.get(i).isEdit = isShow;
            // Children get isShowEditForType 0 while editing and 1 otherwise; the adapter is
            // refreshed once per store.
            setChildrenEditMode(i, isShow ? 0 : 1);
        }

        // 这句话 用来改变 编辑&完成 之间的转换
        btn.setText(txt);
    }


    /**
     * 设置某个组下面所有的子条目的编辑状态
     *
     * @param groupPosition 要设置的组下标
     * @param noShow        编辑状态
     */
    void setChildrenEditMode(int groupPosition, int noShow) {
        // Needs adapter to exist, so this may run only after loadingSuccess has built one.
        int childCount = adapter.getChildrenCount(groupPosition);
        for (int i = 0; i < childCount; i++) {
            ProData product = adapter.getProduct(groupPosition, i);
            product.isShowEditForType = noShow;
        }
        adapter.notifyDataSetChanged();
        LogUtils.i("店铺是否处于编辑状态为:  " + noShow);
    }

    

    /**
     * 设置某个组下面所有的子条目的选中状态
     *
     * @param groupPosition 要设置的组下标
     * @param noShow        是否选中
     */
    void setChildrenChecked(int groupPosition, boolean noShow) {
        // Sets only each child's isChecked; the store's own flag and the totals are left to the
        // caller, as toggleCheckAll does.
        int childCount = adapter.getChildrenCount(groupPosition);
        for (int i = 0; i < childCount; i++) {
            ProData product = adapter.getProduct(groupPosition, i);
            product.isChecked = noShow;
        }
        adapter.notifyDataSetChanged();
        LogUtils.i("店铺是否处于选中状态为:  " + noShow);
    }


    /**
     * Every place that changes the editing mode must also relabel this button, because the label
     * is the only mode signal read here.
     */
    @OnClick(R.id.button_balance)
    public void balanceOrDel(View v) {
        // 按钮文字为"删除"时删除选中的商品,否则在选中了商品且不在加载中时去结算
        if ("删除".equals(((Button) v).getText().toString())) {
            onDeleteClick(v);
        } else if (selectedCount <= 0) {
            UIUtils.showToastSafe("请至少选择一件商品");
        } else if (loadingPage.getVisibility() != View.VISIBLE) {
            checkout();
        }
    }

    /**
     * 点击删除按钮后,删除选中的内容
     *
     * @param v
     */
    private void onDeleteClick(View v) {
        LogUtils.e("点击了删除商品按钮");
        // Only sends the request; storeList is not changed here, only in removeCheckedProducts.
        deleteSelected();
    }

    /**
     * 把选中商品的id用逗号拼接起来
     */
    private String joinCheckedProductIds(List<StoreData> list) {

        // Collects checked ids whatever their proStatus, in store then product order, keeping any
        // duplicates as they come.
        List<String> pids = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            List<ProData> products = list.get(i).proList;
            for (int j = 0; j < products.size(); j++) {
                ProData product = products.get(j);
                if (product.isChecked) {
                    pids.add(product.proId);
                }
            }
        }
        LogUtils.e("pids.size():" + pids.size());
        String pidsStr = "";

        // Puts a comma after every id but the last, e.g. ids a, b, c give "a,b,c". No checked
        // product gives an empty string, which requestDeleteCart treats as nothing to delete.
        for (int i = 0; i < pids.size(); i++) {
            String pid = pids.get(i);
            if (i == pids.size() - 1) {
                pidsStr += pid;
            } else {
                pidsStr += pid + ",";
            }
        }
        LogUtils.e("拼接出来的:pids:" + pidsStr);
        return pidsStr;
    }

    /**
     * 将选中的订单商品写入到一个临时的表里面
     */
    private void collectCheckedStores(List<StoreData> list) {
        // Reads storeList, not the parameter. Only stores that keep at least one checked product
        // with proStatus 1 are appended to the parameter.
        List<ProData> tempProductList = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            StoreData store = storeList.get(i);
            List<ProData> products = store.proList;
            for (int j = 0; j < products.size(); j++) {
                ProData product = products.get(j);

                if (product.proStatus == 1) {
                    if (product.isChecked) {
                        Double tempTotalPrice = Double
                                .parseDouble(product.pNumPrice);
                        tempProductList.add(product);
                    }
                }
            }
            // The matching products replace the store's own proList, so the StoreData objects in
            // storeList are narrowed as well, and those same objects go into list. Example:
            // checked A (status 1), unchecked B and checked C (status 0) leave proList as [A].
            if (tempProductList.size() > 0) {
                store.proList.clear();
                store.proList.addAll(tempProductList);
                LogUtils.i("temp.products:" + store.proList);
                list.add(store);
                // The scratch list is reused, so it is emptied before the next store.
                tempProductList.clear();
            }
        }
    }


    /**
     * 加载网络数据,初始化界面
     */
    private void loadCartData() {
        // These controls stay disabled until loadingSuccess enables them again, so no edit runs on
        // a half-loaded list.
        balanceButton.setClickable(false);
        checkAllBox.setClickable(false);
        titleBar.getRightAll().setClickable(false);
        String mUserId = "125";
        // Without a login the request is sent with the guest uid "125", as edits and deletes are.
        if (application.getUserLoginState()) {
            mUserId = uid;
        }
        // Body example: uid 42 gives {"uId":"42"}.
        String json = "{\"uId\":\"" + mUserId + "\"}";
        LogUtils.e("购物车发送的json数据:" + json);
        CartResultBean cartResultBean = new CartResultBean();
        NetUtils.postJson("http://services.mallapp.example/api/business/cartDeatail", json, new CartDataCallback(this));
    }

    /**
     * 全选或全取消选中
     */
    private void toggleCheckAll() {
        LogUtils.i("点击了全选的复选框了");
        // The flag flips first and the box is set to match, so the box ends opposite to the value
        // isAllChecked held on entry.
        isAllChecked = !isAllChecked;
        checkAllBox.setChecked(isAllChecked);

        double temp = Double.parseDouble(totalPriceView.getText().toString());

        //改变每个店铺的选中状态
        for (int i = 0; i < storeList.size(); i++) {
            storeList.get(i).isChecked = isAllChecked;
            setChildrenChecked(i, isAllChecked);
        }
        // The count is rebuilt from zero; calculateStorePrice adds to it while summing.
        selectedCount = 0;
        //如果点击了全选,计算总价格并显示
        if (isAllChecked) {
            // Select-all sums every proStatus 1 product in each store, e.g. line prices 10.00 and
            // 5.50 give 15.50. Zeroed products (status 0 or 2) add nothing to price or count.
            double temp2 = 0.0;
            for (int i = 0; i < storeList.size(); i++) {
                StoreData store = storeList.get(i);
                temp2 += calculateStorePrice(store);
            }

            totalAmount = 0.0;
            totalAmount += temp2;
            totalPriceView.setText(String.format(Locale.US, "%.2f", totalAmount));
            LogUtils.e("全选后的价格: " + temp2);
        } else {
            // Deselect-all shows 0.00 and a count of 0.
            totalAmount = 0.0;
            totalPriceView.setText(String.format(Locale.US, "%.2f", totalAmount));
            LogUtils.e("全不选后的价格: " + 0.0);
            selectedCount = 0;
        }
        //如果全选的时候,编辑全部的文字是完成,那么要把"结算"改变成删除
        String txt = titleBar.getTvRight().getText().toString();
        if ("完成".equals(txt)) {
            balanceButton.setText("删除");
        } else {
            String str = "结算(" + selectedCount + ")";
            balanceButton.setText(str);
        }


    }


    /**
     * 计算每个店铺选中的商品总价是多少
     *
     * @param store
     * @return
     */
    private double calculateStorePrice(StoreData store) {
        // Counts every proStatus 1 product whether or not it is checked. This matches the
        // select-all case, where all products are checked. As a side effect it adds each counted
        // number to selectedCount, e.g. "2" and "1" add 3.
        List<ProData> proList = store.proList;
        double price = 0.00;
        for (int i = 0; i < proList.size(); i++) {
            ProData pData = proList.get(i);
            if (pData.proStatus == 1) {
                price += Double.parseDouble(pData.pNumPrice);
                selectedCount += Integer.parseInt(pData.number);
            }
        }
        return price;
    }


    /*
     * ======================下方是购物车编辑过程中的方法======================
     *----------------删除,以及全选时候选中和不选中方法-----------------
     */
    /**
     * 删除选中的商品
     */
    private void requestDeleteCart() {
        String uid = this.uid;
        if (!application.getUserLoginState()) {
            uid = "125";
        }

        // Body example: uid 42 with ids a and b gives {"uid":"42","pids":"a,b"}. The key here is
        // "uid", not "uId" as in loadCartData.
        JSONObject objContainer = new JSONObject();
        try {
            objContainer.accumulate("uid", uid);
            String pids = joinCheckedProductIds(storeList);
            // With nothing checked a toast is shown and no request is sent.
            if (TextUtils.isEmpty(pids)) {
                UIUtils.showToastSafe("没有选择要删除的商品");
                return;
            }
            objContainer.accumulate("pids", pids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled by CartDeleteCallback, which receives this activity.
        NetUtils.postJson("http://services.mallapp.example/api/business/DelForCart", objContainer.toString(), new CartDeleteCallback(this));
    }

    /**
     * 删除选中的商品
     */
    protected void deleteSelected() {
        requestDeleteCart();
    }

    /**
     * 当删除选中的商品后,移除list中的数据
     */
    final void removeCheckedProducts() {
        // 先获取当前的商品总价,然后在逐个删除后计算需要减去的价格,将新的价格显示在页面上
        double temp = Double.parseDouble(totalPriceView.getText().toString());
        //如果是全选的状态,那么就直接标记为没有数据了,删除代表就是购物车清空了,显示空的占位图
        if (checkAllBox.isChecked()) {
            //数据源就不要了,初始化后,下一次就自动继续填充了
            storeList = new ArrayList<StoreData>();
            //显示空数据的container
            emptyView.setVisibility(View.VISIBLE);
            LogUtils.i("全选按钮是选择上的,数据清空");
            // Count, label and total are reset for the emptied cart; the label gets the checkout
            // text even while editing.
            selectedCount = 0;
            balanceButton.setText("结算(" + selectedCount + ")");
            totalAmount = 0.0;
            totalPriceView.setText(String.format(Locale.US, "%.2f", totalAmount));
            adapter.notifyDataSetChanged();
        } else {

            // One scratch list per store. Checked products are collected, their line prices are
            // taken off the displayed total and their valid pieces off selectedCount, then they
            // are removed from that store.
            List<ProData> removeList = new ArrayList<ProData>();
            for (int i = 0; i < storeList.size(); i++) {
                StoreData store = storeList.get(i);
                List<ProData> products = store.proList;
                for (int j = 0; j < products.size(); j++) {
                    ProData product = products.get(j);
                    if (product.isChecked) {
                        // Example: a displayed total of "30.00" and a checked product with
                        // pNumPrice "12.00" leave 18.00.
                        temp -= Double.parseDouble(product.pNumPrice); //需要去除的价格

                        removeList.add(product);
                        LogUtils.i("删除商品了    product" + product.toString());
                    }
                }
                //把删除了的产品在 选定件数中 减掉相应的数定量
                if (removeList != null) {
                    LogUtils.e("removeList    " + removeList.toString());
                    // countValidProducts counts only proStatus 1 pieces, the same ones
                    // calculateStorePrice added.
                    selectedCount = selectedCount
                            - countValidProducts(removeList);
                    // While editing the label stays "删除"; otherwise it shows the new count.
                    balanceButton.setText(isEditing ? "删除" : "结算(" + selectedCount + ")");
                    products.removeAll(removeList); // 删除这个店铺里面被选中的商品,其他的留下
                    adapter.notifyDataSetChanged();
                    // Cleared so the next store's subtraction covers only its own products.
                    removeList.clear(); //清空之前店铺的删除list
                }
            }

            //删除空店铺
            List<StoreData> shouldDeleteStores = new ArrayList<StoreData>();
            //如果全选商品,全部删除,那么这个店铺中就没有商品了
            for (int i = 0; i < storeList.size(); i++) {
                // Empty stores are gathered first and removed after the loop, so storeList is not
                // changed while it is being indexed.
                StoreData shouldRemoveStore = storeList.get(i);
                if (shouldRemoveStore.proList.size() == 0) {
                    shouldDeleteStores.add(shouldRemoveStore);
                    LogUtils.i("店铺里面一件产品也没有了,移除店铺...");
                }
            }
            storeList.removeAll(shouldDeleteStores); // 删除这些空的店铺
            adapter.notifyDataSetChanged();

            // The reduced total is shown from temp; totalAmount is not changed in this branch.
            totalPriceView.setText(String.format(Locale.US, "%.2f", temp));
            //如果全部店铺都删除完了，显示空店铺
            if (storeList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                LogUtils.i("当前的店铺都空了,显示空的视图了");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 结算....... 往订单页面跳
     */
    private void checkout() {
        // The selection is collected and saved before the login check, so both the login path and
        // the order path see the same list in BaseApplication and the same pids.
        Intent intent = new Intent(this, ConfirmOrderActivity.class);

        ArrayList<StoreData> list = new ArrayList<StoreData>();
        //将组装后的数据也放到了这个application里面
        collectCheckedStores(list);
        LogUtils.i("发送到订单页的数据列表: tempList:" + list);
        ((BaseApplication) getApplication()).setmCartBeanList(list);
        if (!application.getUserLoginState()) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("params", 1);
            login.putExtra("from", "cart");

            // pids come from the collected list, so only checked proStatus 1 products are
            // included.
            login.putExtra("pids", joinCheckedProductIds(list));
            startActivity(login);
        } else {
            // ConfirmOrderActivity gets from as the int 1 plus the pids string; the stores
            // themselves travel through BaseApplication.
            intent.putExtra("from", 1);
            intent.putExtra("pids", joinCheckedProductIds(list));
            startActivity(intent);
        }
    }

    /**
     * 全选复选框的点击
     */
    @OnClick(R.id.checkbox_all)
    public void checkedAll(View v) {
        toggleCheckAll();
    }

    /**
     * The check-all box and this second control share one toggle.
     */
    @OnClick(R.id.checkbox_all_select)
    public void selectedAll(View v) {
        toggleCheckAll();
    }
    /* ====================== 生命周期 ====================== */

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("购物车界面重启了!");
        // initData sets the flag after its own load, so the first resume skips a second request.
        // Later resumes reload the cart.
        if (skipResume) {
            skipResume = false;
        } else {
            loadCartData();
        }
    }

    /**
     * 进行一些service的初始化或者列表数据的填充工作
     */
    @Override
    protected void initData() {
        super.initData();
        // The box is cleared and the flag set to true so that checkedAll flips it to false and
        // starts with nothing selected, before the load's reply can fill storeList.
        checkAllBox.setChecked(false);
        isAllChecked = true;
        checkedAll(balanceButton);
        loadCartData();

        skipResume = true;
    }

    @Override
    protected void initView() {
        // The layout must be set before ViewUtils.inject so the annotated fields find their views.
        setContentView(2130903053);
        ViewUtils.inject(this);
        totalAmount = 0.0;
        // Starts as "0.0", which parses as a number for the first toggleCheckAll.
        totalPriceView.setText("" + totalAmount);
        balanceButton.setText("结算(" + selectedCount + ")");
        emptyView.setVisibility(View.GONE);
        bitmapUtils2 = new BitmapUtils(this);
        bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        ((ExpandableListView) refreshList.getRefreshableView()).setGroupIndicator(null);
        ((ExpandableListView) refreshList.getRefreshableView()).setSelector(android.R.color.transparent);
        // A pull-down calls onRefresh, which reloads; loadingSuccess ends the refresh animation.
        refreshList.setOnRefreshListener(this);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        expandableList = (ExpandableListView) refreshList.getRefreshableView();
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean showRightMenu, boolean showRightMenu2) {
        // The passed flags are ignored; true and false are always forwarded.
        super.setupTitleBar(titleBar, true, false);
        titleBar.setCenterText("购物车");
        titleBar.setRightText("编辑全部");
        titleBar.setLeftText("关闭");
        // Right title taps go to CartEditAllClick, which gets this activity and the bar.
        titleBar.setOnRightClickListener(new CartEditAllClick(this, titleBar));
        bindBackClick();
    }


    /**
     * <p/>
     * 加载数据成功后的操作
     */
    @Override
    public void loadingSuccess() {
        if (storeList != null) {
            //将一些初始的数据，处理规划一下
            for (int i = 0; i < storeList.size(); i++) {
                StoreData store = storeList.get(i);
                for (int j = 0; j < store.proList.size(); j++) {
                    ProData pData = store.proList.get(j);
                    // Line price is unit price times quantity, e.g. proPrice "12.5" and number "3"
                    // give pNumPrice "37.50".
                    pData.pNumPrice = String.format(Locale.US, "%.2f", Double.parseDouble(pData.proPrice) * Double.parseDouble(pData.number));
                    try {
                        // Price and quantity are copied to backups first. Products with proStatus
                        // 0 or 2 are then zeroed and marked checked, so they add nothing to totals
                        // or counts while the originals stay readable.
                        pData.proPriceBackup = CopyUtils.deepCopy(pData.proPrice);
                        pData.numberBackup = CopyUtils.deepCopy(pData.number);
                        if (pData.proStatus == 0 || pData.proStatus == 2) {
                            pData.proPrice = "0.00";
                            pData.number = "0";
                            pData.isChecked = true;
                            pData.pNumPrice = "0.00";

                            LogUtils.e("pData.proPriceBackup:" + pData.proPriceBackup);
                            LogUtils.e("pData.numberBackup" + pData.numberBackup);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A new adapter is set on each load, then every group is expanded.
            adapter = new CartAdapter(this);
            expandableList.setAdapter(adapter);
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                expandableList.expandGroup(i);//初始化全部都展开
            }
            // The controls disabled in loadCartData are enabled again only here.
            balanceButton.setClickable(true);
            checkAllBox.setClickable(true);
            titleBar.getRightAll().setClickable(true);
            //全选上
            checkAllBox.setChecked(false);
            isAllChecked = true;
            // With the box cleared and the flag true, checkedAll flips the flag to false, so every
            // load ends with nothing selected, a total of 0.00 and a count of 0.
            checkedAll(balanceButton);
            adapter.notifyDataSetChanged();
            refreshList.onRefreshComplete();
            // The empty view follows the reloaded list; a null storeList takes the else branch,
            // which only shows it.
            emptyView.setVisibility(storeList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // 显示空数据的container
            emptyView.setVisibility(View.VISIBLE);
        }
        setLoadingVisible(false);
    }

    @Override
    public void loadingFailer() {
        // A retry tap is handled by CartRetryClick.
        loadingPage.showErroePage(new CartRetryClick(this));
    }


    /**
     * 公开几个set方法
     */
    public void setSelectedCount(Integer selectedCount) {
        // These setters change state only; labels and totals are not refreshed.
        this.selectedCount = selectedCount;
    }

    public void setAllChecked(boolean isChecked) {
        this.isAllChecked = isChecked;
    }

    /**
     * 统计列表中正常状态商品的总件数
     */
    protected Integer countValidProducts(List<ProData> list) {
        // Sums number over proStatus 1 products, e.g. status-1 numbers "2" and "1" plus a status-0
        // item give 3.
        int count = 0;
        for (ProData product : list) {
            if (product.proStatus == 1) {
                count += Integer.parseInt(product.number);
            }
        }
        return count;
    }

    /**
     * 下拉加载的监听事件
     */
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Same request as onResume, with the controls disabled until the reply arrives.
        loadCartData();
    }
}
