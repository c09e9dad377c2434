/*
 * Renders one child-order row of an order list and runs its cancel flow. The constructors inflate
 * the layout and inject the annotated views, and setData then binds a child order together with
 * its parent order, shows or hides the pay and cancel controls according to isPay, and wires the
 * buttons. The cancel path runs from the cancel button through a confirmation dialog to a JSON
 * POST. On success it asks the activity to refresh and reload, then marks the in-memory child
 * orders as cancelled. setData must run before any click, since ctx and data are read by the
 * dialog, the pay intent and the request.
 */
package com.lu9.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.order.OrderExpandAdapter;
import com.lu9.activity.order.OrderListActivity;
import com.lu9.activity.order.PayActivity;
import com.lu9.bean.ChildOrder;
import com.lu9.bean.OrderListData.Data;
import com.lu9.bean.OrderListData.Data.OrderChidList;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;

import java.util.List;

public class OrderItemView extends LinearLayout implements View.OnClickListener
{
    @ViewInject(R.id.iv_order_propic)
    private ImageView ivProPic;

    @ViewInject(R.id.tv_order_num)
    private TextView tvNum;

    @ViewInject(R.id.tv_order_send_state)
    private TextView tvSendState;

    @ViewInject(R.id.tv_order_view_shifu)
    private TextView tvShiFu;
    @ViewInject(R.id.tv_order_view_shopname)
    private TextView tvShopName;

    @ViewInject(R.id.ll_order_paystate)
    private LinearLayout mLlPayState;

    @ViewInject(R.id.rl_order_item_pMenu)
    private RelativeLayout mRlPMenu;

    @ViewInject(R.id.rl_order_menu_item_order)
    private RelativeLayout mRlItemOrderInfo;

    @ViewInject(R.id.bt_cancel_order)
    private Button mBtCancelOrder;

    @ViewInject(R.id.bt_go_pay)
    private Button mBtGoPay;

    @ViewInject(R.id.ll_order_item_headLine)
    private LinearLayout mOrderLV;

    @ViewInject(R.id.order_Item_shiFu_count)
    private TextView mTvShiFu;

    @ViewInject(R.id.order_Item_dispatching_count)
    private TextView mTvYunFei;

    @ViewInject(R.id.tv_order_manager_title)
    private TextView mTvManageRemark;

    private OrderChidList mChildOrder;

    private OrderExpandAdapter mAdapter;

    private BitmapUtils bmUtils;

    private View orderRootView;

    private List<ChildOrder> childList;

    /**
     * The activity passed to setData. It is used as the dialog context, to start PayActivity and
     * to reload after a cancel, and it stays null until setData runs.
     */
    OrderListActivity ctx;

    /**
     * The parent order of this row. The pay intent and the cancel request read it when clicked,
     * not when bound.
     */
    Data data;

    public OrderItemView(Context context)
    {
        super(context);
        // Every constructor calls initView, so the injected fields are non-null before setData
        // uses them.
        initView();
    }

    public OrderItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    // 所有子订单金额之和
    private double getShiFuPrice(Data data)
    {
        // Sums the orderChildAmount of every child order; for example "12.50" and "7.5" give 20.0.
        // A non-numeric amount makes parseDouble throw.
        double price = 0.0;

        for (int i = 0; i < data.OrderChidList.size(); i++)
        {
            price += Double.parseDouble(data.OrderChidList.get(i).orderChildAmount);
        }
        return price;
    }

    /**
     * 初始化布局
     */
    private void initView()
    {
        // Passing this as the root attaches the inflated layout to this view, and the @ViewInject
        // fields are then resolved inside it.
        orderRootView = View.inflate(getContext(), R.layout.order_item_view, this);
        ViewUtils.inject(orderRootView);
        bmUtils = new BitmapUtils(UIUtils.getContext());
        bmUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);// 设置图片颜色质量
    }

    /**
     * Changes only the model objects: the status title of every child of the order is set to the
     * cancelled label. It does not change any view text.
     */
    final void setSendState(Data data)
    {
        for (int i = 0; i < data.OrderChidList.size(); i++)
        {
            data.OrderChidList.get(i).orderStatusTitle = "已取消";
        }

    }

    /**
     * 向服务器提交取消订单
     */
    private void cancelOrder4Server()
    {
        String url = "http://services.example/api/user/CancelOrder";

        // The body carries the saved user id (an empty string if none is saved) and the parent
        // order's id, so the whole order is cancelled, not only this row.
        String jsonStr = "{\"uId\":\"" + PrefUtils.getString("uid", "") + "\",oId:\"" + data.orderId + "\"}";

        NetUtils.postJson(url, jsonStr, new NetResult()
        {

            @Override
            public void failResult(String msg)
            {
                // The toast is shown through runInMainThread, so the callback does not touch the
                // UI from its own thread.
                UIUtils.runInMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        UIUtils.showToastSafe("取消订单失败!");
                    }
                });
            }

            @Override
            public void successResult(String result, String msg)
            {
                LogUtils.e("取消订单成功!");
                UIUtils.runInMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The activity is flagged for refresh before the reload is requested. The
                        // local children are then marked cancelled, so the in-memory data already
                        // carries the new title while the reload is pending.
                        ctx.setRefresh(true);
                        ctx.getData4Net();
                        setSendState(data);
                    }
                });

            }
        });
    }

    /**
     * 显示取消订单对话框
     */
    private void showOrderDialog()
    {
        showCancelOrderDialog();
    }

    /**
     * 显示取消订单对话框
     */
    private void showCancelOrderDialog() {
        // The dialog is built on ctx, so it fails if setData has not run.
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        View view = UIUtils.inflate(R.layout.logout_dialog);

        RelativeLayout shoot_view = (RelativeLayout) view.findViewById(R.id.rl_outlogin);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_ok);// 确定按钮
        tvYes.setText("是");
        TextView tvNo = (TextView) view.findViewById(R.id.tv_cancel);// 取消按钮
        tvNo.setText("否");
        TextView tips = (TextView) view.findViewById(R.id.exit_tip); // 提示信息
        tips.setText("取消订单后,存在促销关系的子订单及优惠可\n能会一并取消.是否继续?");
        tips.setTextColor(Color.GRAY);

        // "Yes" sends the cancel request and closes at once; the dialog does not wait for the
        // server's answer.
        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrder();
                dialog.dismiss();
            }
        });

        // 不取消订单，关闭对话框
        tvNo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 显示在底部
        // The gravity is set before show(), while the content view, padding and width are applied
        // after it.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);// 点击外部退出
        dialog.getWindow().getDecorView().setPadding(20, 0, 20, 20);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 取消订单
     */
    protected void delOrder()
    {
        cancelOrder4Server();
    }

    @Override
    public void onClick(View v)
    {
        // Only the cancel button reaches this method, because setData registers this view as its
        // click listener.
        switch (v.getId())
        {
            case R.id.bt_cancel_order:
                LogUtils.i("点击了取消订单的按钮");

                showOrderDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 封装数据
     *
     * @param childOrder
     * @param data
     * @param ctx
     * @param adapter
     * @param isPrivate 是否为私人定制订单
     */
    public void setData(OrderChidList childOrder, Data data, OrderListActivity ctx, OrderExpandAdapter adapter,
                        boolean isPrivate)
    {
        this.mChildOrder = childOrder;
        this.ctx = ctx;
        this.mAdapter = adapter;
        this.data = data;

        // BitmapUtils loads the product image into ivProPic.
        bmUtils.display(ivProPic, childOrder.goodsImg);
        tvNum.setText(String.valueOf(childOrder.quantity));

        // 判断付款情况
        if (this.data.isPay == 1)
        {
            tvSendState.setVisibility(View.GONE);
            mBtCancelOrder.setVisibility(View.VISIBLE);

            mRlPMenu.setVisibility(View.VISIBLE);

            mBtGoPay.setVisibility(View.VISIBLE);
            mBtGoPay.setText("去付款");
            mBtGoPay.setClickable(true);
            mBtGoPay.setBackgroundColor(Color.BLACK);
            mBtGoPay.setTextColor(Color.WHITE);

            // 点击去付款按钮,跳转到付款界面
            mBtGoPay.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // OrderItemView.this.data is read at click time, so a row rebound before the
                    // click sends the newer order's number and amount.
                    Intent intent = new Intent(ctx, PayActivity.class);
                    intent.putExtra("oNum", OrderItemView.this.data.OSN);
                    intent.putExtra("orderAmount", OrderItemView.this.data.orderAmount);
                    ctx.startActivity(intent);
                }
            });
        }
        else if (this.data.isPay == 2)
        {
            mRlPMenu.setVisibility(View.GONE);
            mBtGoPay.setVisibility(View.GONE);
            tvSendState.setVisibility(View.VISIBLE);
            tvSendState.setText(childOrder.orderStatusTitle);
            mBtCancelOrder.setVisibility(View.GONE);
        }
        else
        {
            mRlPMenu.setVisibility(View.GONE);
            mBtGoPay.setVisibility(View.GONE);
            tvSendState.setVisibility(View.VISIBLE);
            tvSendState.setText(childOrder.orderStatusTitle);
            mBtCancelOrder.setVisibility(View.GONE);
        }
        mTvManageRemark.setText(data.managerTitle);
        // This runs after the isPay branch and can show the menu again. For example, isPay 2 on a
        // private order shows the menu, while both buttons stay hidden.
        if (isPrivate)
        {
            LogUtils.e("私人定制订单!");
            mRlPMenu.setVisibility(View.VISIBLE);
            mTvManageRemark.setVisibility(View.VISIBLE);
        }
        else
        {
            mTvManageRemark.setVisibility(View.GONE);
        }
        // The child amount is parsed and formatted; an amount that is not a number throws here.
        tvShiFu.setText(StringUtils.getDecimal(Double.parseDouble(childOrder.orderChildAmount)));
        tvShopName.setText(childOrder.shopName);

        // 设置运费及总金额信息
        mTvShiFu.setText(this.data.orderAmount);
        mTvYunFei.setText(StringUtils.getDecimal(Double.parseDouble(this.data.expenses)));

        mLlPayState.setClickable(false);
        // Returning true consumes every touch that no child handles, so it stops here instead of
        // reaching the list row behind it.
        mLlPayState.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });

        mBtCancelOrder.setOnClickListener(OrderItemView.this);
    }

    public void setPayStateVisibilty(boolean isshow)
    {
        // Only mLlPayState is toggled here. setData never changes its visibility, so the value
        // last set here carries over when the row is rebound.
        if (isshow)
        {
            mLlPayState.setVisibility(View.VISIBLE);
        }
        else
        {
            mLlPayState.setVisibility(View.GONE);
        }

    }
}
