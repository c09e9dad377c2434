/*
 * Shows one child order of a points-exchange order as a list row and lets the user view shipping
 * or confirm receipt. The constructors inflate the layout into this view and inject the annotated
 * fields. setData then binds one child order and its parent order, stores the host activity, and
 * sets the button listeners. Clicks read that bound state, so setData must run before any button
 * can be pressed. Confirming receipt goes through a confirm dialog, then a JSON post, then, on
 * success, a reload of the host activity's views.
 */
package com.lu9.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.jifen.IntegralExchangeHistoryActivity;
import com.lu9.activity.jifen.IntegralExchangeHistoryAdapter;
import com.lu9.activity.order.RouteDetailActivity;
import com.lu9.bean.ChildOrder;
import com.lu9.bean.OrderListData.Data;
import com.lu9.bean.OrderListData.Data.OrderChidList;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;

import java.util.List;

public class JiFenItemView extends LinearLayout implements View.OnClickListener{
	private View orderRootView;
	/**
	 * Set by setData; onClick reads its shopId.
	 */
	private OrderChidList mChildOrder;
	@ViewInject(R.id.iv_pro_pic)
	private ImageView ivProPic;
	@ViewInject(R.id.tv_num)
	private TextView tvNum;
	@ViewInject(R.id.tv_send_state)
	private TextView tvSendState;
	@ViewInject(R.id.tv_shifu)
	private TextView tvShiFu;
	@ViewInject(R.id.tv_shop_name)
	private TextView tvShopName;
	@ViewInject(R.id.bt_take_product)
	private Button mBtConfirmOrder;
	@ViewInject(R.id.bt_see_route)
	private Button mBtSeeRemote;
	@ViewInject(R.id.rl_p_menu)
	private RelativeLayout mRlPMenu;
	@ViewInject(R.id.ll_pay_state)
	private LinearLayout mLlPayState;
	@ViewInject(R.id.order_lv)
	private LinearLayout mOrderLV;
	private BitmapUtils bmUtils;
	private IntegralExchangeHistoryAdapter mAdapter;
	private List<Data> mOrderList;
	/**
	 * Parent order set by setData; it supplies the shipping code and order id that onClick uses.
	 */
	private Data data;
	@ViewInject(R.id.rl_item_order_info)
	private RelativeLayout mRlItemOrderInfo;
	@ViewInject(R.id.tv_shifu_pay)
	private TextView mTvShiFu;
	@ViewInject(R.id.tv_ship)
	private TextView mTvYunFei;
	private List<ChildOrder> childList;
	
	/**
	 * Host activity set by setData; it is the context for the dialog and the Intent, and it is
	 * reloaded after a confirmed receipt.
	 */
	IntegralExchangeHistoryActivity ctx;

	public JiFenItemView(Context context) {
		super(context);
		initView();
	}
	public JiFenItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public JiFenItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * 点击完成收货
	 */
	final void enterProduct(final String orderId) {
		// Sends the order id as the oId field. On success the host activity rebuilds its views
		// through runInMainThread, so the view work runs on the UI thread; the state and message
		// arguments are ignored.
		NetUtils.postJson("http://services.shop.example/api/user/TakeDelivery","{oId:\""+orderId+"\"}", new NetResult() {
	        
	        @Override
	        public void successResult(String state, String msg) {
	        	UIUtils.runInMainThread(new Runnable() {
					
					@Override
					public void run() {
						ctx.initViews();
					}
				});
	        }
	        
            @Override
            public void failResult(String err) {
            	UIUtils.showToastSafe("确认收货失败,请重试");
            }
	    });
	}
	/**
	 * 获取实付款
	 * @param dataItem
	 */
	private double getShiFuPrice(Data dataItem) {
		double num = 0;
		// Sums each child amount parsed as a double, e.g. "10.5" and "4.5" give 15.0. An empty
		// child list gives 0, and a non-numeric amount makes Double.parseDouble throw.
		for (int i = 0; i < dataItem.OrderChidList.size(); i++) {
			num = num + Double.parseDouble(dataItem.OrderChidList.get(i).orderChildAmount);
		}
		return num;
	}
	
	private void handleTakeDeliever(final String orderId) {
		// Only the confirm button calls enterProduct; cancel takes no action here.
		DialogUtils.showEnterCancelDiaLog("您确认已经收到我们的商品了?", ctx, new DialogCommand() {
            
            @Override
            public void enter(AlertDialog alert, String content) {
                enterProduct(orderId);
            }
            
            @Override
            public void cancel(AlertDialog alert, String content) {
                
            }
        });
	}
	private void initView() {
		// Inflates with this view as the parent, so the layout is attached here and the injected
		// fields are found in it.
		orderRootView = View.inflate(getContext(), R.layout.jifen_item_order_info, this);
		// 注入控件和资源
		ViewUtils.inject(orderRootView);

		bmUtils = new BitmapUtils(UIUtils.getContext());
		// 设置显示格式
		bmUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_see_route:
			LogUtils.i("点击了查看物流的按钮");
			Intent intent = new Intent(ctx,RouteDetailActivity.class);
			// The parent order's OSN field is passed as the shipping code, and the shop id is
			// passed as a string.
			intent.putExtra("expCode", data.OSN);
			intent.putExtra("shopId", String.valueOf(mChildOrder.shopId));
			ctx.startActivity(intent);
			break;
		case R.id.bt_take_product://积分确认收货
			LogUtils.e("积分确认收货");
			handleTakeDeliever(data.orderId);
			break;
		}
	}
	public void setData(final OrderChidList childOrder,final Data dataItem, IntegralExchangeHistoryActivity context,
			IntegralExchangeHistoryAdapter adapter, List<Data> list) {
		this.mChildOrder = childOrder;
		this.ctx = context;
		this.mAdapter = adapter;
		this.mOrderList = list;
		this.data = dataItem;
		bmUtils.display(ivProPic, childOrder.goodsImg);
		tvNum.setText(String.valueOf(childOrder.quantity));// 数量
		tvSendState.setText(childOrder.orderStatusTitle);// 物流状态

		// Status 6 shows the menu bar with both buttons hidden, status 4 shows it with only the
		// confirm button, and any other status hides the bar.
		int orderStatus = childOrder.orderStatus;
		if (orderStatus == 6) {// 已经完成--收货状态
			mRlPMenu.setVisibility(View.VISIBLE);
			mBtConfirmOrder.setVisibility(View.GONE);
			mBtSeeRemote.setVisibility(View.GONE);
		}else if (orderStatus == 4) {//待收货状态
			mRlPMenu.setVisibility(View.VISIBLE);
			mBtConfirmOrder.setVisibility(View.VISIBLE);
			mBtSeeRemote.setVisibility(View.GONE);
		}else {//其他状态隐藏
			mRlPMenu.setVisibility(View.GONE);
			mBtSeeRemote.setVisibility(View.GONE);
		}
		// Amount strings are parsed with Double.parseDouble before formatting, so a null or
		// non-numeric child amount or shipping fee throws here; the order total is shown as given.
		tvShiFu.setText(StringUtils.getDecimal(Double.parseDouble(childOrder.orderChildAmount)));
		tvShopName.setText(childOrder.shopName); // 设置所属商店的名称
		mTvShiFu.setText(data.orderAmount); // 设置实付款
		mTvYunFei.setText(StringUtils.getDecimal(Double.parseDouble(data.expenses))); // 设置运费

		// 屏蔽下方的订单状态条点击事件
		mLlPayState.setClickable(false); // 设置父布局不可点击
		// Returning true consumes every touch on the pay-state bar, so neither the bar nor its
		// children react to taps.
		mLlPayState.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}// 屏蔽子布局的点击事件
		});
		
		/*按钮点击事件*/
		mBtSeeRemote.setOnClickListener(this);
		// Both buttons report to onClick on this view, which tells them apart by id.
		mBtConfirmOrder.setOnClickListener(this);
		
	}

	public void setPayStateVisibilty(boolean visibility) {
		if (visibility) {
			// GONE rather than INVISIBLE, so the bar also gives up its space in the row.
			mLlPayState.setVisibility(View.VISIBLE);
		} else {
			mLlPayState.setVisibility(View.GONE);
		}
	}
}
