/*
 * Shows one order's details and its actions. initView reads the oid, isPay and orderDetailStatus
 * extras and relabels the screen for type 1 (points) or hides the pay row container for type 2.
 * initViews then posts a uId/oId body to an endpoint chosen by type. loadingSuccess fills the
 * views from orderData and sets the bottom buttons from orderStatus. The click handlers branch on
 * the button text. After confirm receipt, handlerOther message 0 reloads the details.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.OrderDetailData;
import com.lu9.utils.DateUtils;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.AllListView;
import com.lu9.widget.view.MyTitleBar;

public class OrderDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_order_extatus)
	private TextView statusView;

	@ViewInject(R.id.rl_order_detail_left)
	private RelativeLayout bottomBar;

	@ViewInject(R.id.TextView1)
	private TextView totalLabel;

	@ViewInject(R.id.tv_exchange_no)
	private TextView exchangeNoView;

	@ViewInject(R.id.tv_totals)
	private TextView totalPointsLabel;

	@ViewInject(R.id.tv_order_extotal2p)
	private LinearLayout pointsRow;

	@ViewInject(R.id.Ll_goods)
	private LinearLayout payRowContainer;

	@ViewInject(R.id.tv_order_mname)
	private TextView payRow;

	@ViewInject(R.id.tv_remarks)
	private TextView remarkView;

	/**
	 * oId 订单号
	 */
	private String orderId;

	@ViewInject(R.id.tv_order_sn)
	private TextView orderNoView;

	@ViewInject(R.id.tv_amount)
	private TextView amountView;

	@ViewInject(R.id.tv_address)
	private TextView addressView;

	@ViewInject(R.id.tv_consignee)
	private TextView consigneeView;

	@ViewInject(R.id.tv_mobile)
	private TextView mobileView;

	@ViewInject(R.id.tv_shop_name)
	private TextView shopNameView;

	@ViewInject(R.id.tv_ship_price)
	private TextView expensesView;

	@ViewInject(R.id.tv_payments_costs)
	private TextView payAmountView;

	@ViewInject(R.id.tv_time)
	private TextView timeView;

	/**
	 * Filled before loadingSuccess runs. The click handlers dereference it, so they rely on a
	 * completed load.
	 */
	OrderDetailData.Data orderData;

	// 快递按钮
	@ViewInject(R.id.bt_expresses)
	private Button expressButton;

	// 操作按钮 确认收货、取消订单
	@ViewInject(R.id.bt_return)
	private Button leftButton;

	// 订单的商品列表
	@ViewInject(R.id.lv_goods)
	private AllListView goodsList;
	/**
	 * True only when the isPay extra equals 1; when the extra is missing it defaults to -1, which
	 * gives false.
	 */
	private boolean isPaid;

	/**
	 * 0 is the default when the extra is missing; 2 uses the other endpoint and hides the pay row
	 * container.
	 */
	int orderType;// 1 来自积分页面

	@Override
	protected void setupTitleBar(MyTitleBar tbTitle, boolean contentFullScreen,
			boolean statusTransparent) {
		super.setupTitleBar(tbTitle, true, true);
		titleBar.setCenterText(getString(R.string.order_detail));
	}

	/**
	 * 调用 服务端接口加载
	 */

	protected void initViews() {

		// 加载订单详情数据
		String service = "";
		// Types 0 and 1 share an endpoint and type 2 uses another; any other value leaves service
		// as initialised.
		switch (orderType) {
		case 0:
			service = "http://services.shop.example/api/user/orderDetail";
			break;
		case 1:
			service = "http://services.shop.example/api/user/orderDetail";
			break;
		case 2:
			service = "http://services.shop.example/api/user/orderDetailLoad";
			break;
		}

		boolean loginState = ((BaseApplication) getApplication())
				.getUserLoginState();
		// Uses the logged-in uid, otherwise a fixed fallback id.
		String uId = loginState ? uid : "125";

		// uId goes in unquoted and oId quoted. For example, uid 42 and order A1 give
		// {"uId":42,"oId":"A1"}.
		String strBody = "{\"uId\":" + uId + ",\"oId\":\"" + orderId + "\"}";
		LogUtils.e("post json:" + strBody);
		NetUtils.postJson(service, strBody, new OrderDetailCallback(this));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.fragment_order_detail);
		ViewUtils.inject(this);
		orderId = getIntent().getStringExtra("oid");
		// isPay 1 gives true; any other value or a missing extra gives false.
		isPaid = getIntent().getIntExtra("isPay", -1) == 1;
		orderType = getIntent().getIntExtra("orderDetailStatus", 0);
		// Points orders hide the points row and the pay row and rename the totals to points
		// wording.
		if (orderType == 1) {
			LogUtils.e("来自积分页面");
			pointsRow.setVisibility(View.GONE);
			totalLabel.setText("合计积分:");
			exchangeNoView.setText("兑换单号:");
			totalPointsLabel.setText("订单总积分:");
			payRow.setVisibility(View.GONE);
		} else if (orderType == 2) {
			payRowContainer.setVisibility(View.GONE);
		}
		LogUtils.e("来自订单页面:>OrderType==" + orderType);
		initViews();
	}

	/**
	 * Acts on the button's visible text, so the literals here must match what loadingSuccess sets.
	 * "查看物流" opens route details with shipSN and shopId; "去付款" opens payment with OSN and
	 * orderAmount.
	 */
	@OnClick(R.id.bt_expresses)
	public void jump2Express(View v) {
		String opeartion = ((Button) v).getText().toString();
		if (opeartion.equals("查看物流")) {
			Intent intent = new Intent(this, RouteDetailActivity.class);
			intent.putExtra("expCode", orderData.shipSN);
			intent.putExtra("shopId", orderData.shopId);
			startActivity(intent);
		} else if (opeartion.equals("去付款")) {
			Intent intent = new Intent(this, PayActivity.class);
			intent.putExtra("oNum", orderData.OSN);
			intent.putExtra("orderAmount", orderData.orderAmount);
			startActivity(intent);
		}
	}

	@OnClick(R.id.bt_return)
	public void leftBt(View v) {
		Button button = (Button) v;
		String opeartion = button.getText().toString();
		if (opeartion.equals("取消订单")) {
			DialogUtils.showEnterCancelDiaLog(
					"取消订单后,存在促销关系的子订单及优惠可\n能会一并取消.是否继续?", this,
					new OrderCancelDialogCommand(this));
		} else if (opeartion.equals("确认收货")) {
			LogUtils.e("确认收货操作!");
			DialogUtils.showEnterCancelDiaLog("您确认已经收到我们的商品了?", this,
					new OrderConfirmDialogCommand(this));
		}
	}

	@OnClick(R.id.ll_to_store)
	public void toStore(View v) {
		Intent intent = new Intent(this, BrandStoreDetailsActivity.class);
		intent.putExtra("storeId", orderData.shopId);
		startActivity(intent);
	}

	/**
	 * 取消订单的操作
	 */
	protected void cancelOrderUnsupported() {
		LogUtils.e("取消订单的操作!");
		UIUtils.showToastSafe("删除订单无接口");
	}

	/**
	 * 确认收货
	 */
	protected void confirmReceipt() {
		// Builds {oId:"X"} from orderData.orderId, e.g. orderId 7 gives {oId:"7"}.
		StringBuilder builder = new StringBuilder("{oId:");
		builder.append("\"");
		builder.append(orderData.orderId);
		builder.append("\"");
		builder.append("}");
		// 请求接口传 oid
		NetUtils.postJson("http://services.shop.example/api/user/TakeDelivery",
				builder.toString(), new OrderActionCallback(this));
	}

	@Override
	public void handlerOther(Message msg) {
		// Message 0 reloads the whole detail, so the status and buttons reflect the new state;
		// message 1 only shows a toast.
		switch (msg.what) {
		case 0:
			initViews();
			LogUtils.e("确认收货成功!");
			break;
		case 1:
			UIUtils.showToastSafe("确认收货失败!");
			break;
		}
	}

	@Override
	public void loadingFailer() {
		// The error page's retry listener lets the user request the data again.
		UIUtils.showToastSafe("获取数据失败");
		loadingPage.showErroePage(new OrderDetailRetryListener(this));
	}

	@Override
	public void loadingSuccess() {
		// The bar is shown here first; the status check below hides it again unless the status is
		// 4 or 6.
		bottomBar.setVisibility(View.VISIBLE);
		OrderProductAdapter adapter = new OrderProductAdapter(this);
		goodsList.setAdapter(adapter);
		orderNoView.setText(orderData.OSN);
		amountView.setText(orderData.orderAmount);
		addressView.setText(orderData.address);
		consigneeView.setText(orderData.consignee);
		mobileView.setText(orderData.mobile);
		shopNameView.setText(orderData.shopName);
		expensesView.setText(StringUtils.getDecimal(orderData.expenses
				.doubleValue()));
		// Points orders show the first product's ExIntegral, so proList must not be empty; other
		// orders show surplusmoney.
		if (orderType == 1) {
			payAmountView.setText(StringUtils
					.getDecimal(orderData.proList.get(0).ExIntegral));
		} else {
			payAmountView.setText(StringUtils
					.getDecimal(orderData.surplusmoney.doubleValue()));
		}
		LogUtils.e("DateUtils.getLu9Time(mOrderData.addTime):>>"
				+ DateUtils.getLu9Time(orderData.addTime));
		timeView.setText(DateUtils.getLu9Time(orderData.addTime));
		statusView.setText(String.valueOf(orderData.orderStatusTitle));
		LogUtils.e("订单的状态:" + orderData.orderStatus + " 订单的状态文本:"
				+ orderData.orderStatusTitle);
		// An empty remark is replaced by "无" and written back into orderData.
		if (TextUtils.isEmpty(orderData.pRemark)) {
			orderData.pRemark = "无";
		}
		remarkView.setText(orderData.pRemark);
		// Status 4 shows the logistics button and "确认收货"; status 6 shows only logistics; any other
		// status hides the whole bar.
		int status = orderData.orderStatus;
		// 状态为4或6时可以查看物流
		if (status == 4 || status == 6) {
			bottomBar.setVisibility(View.VISIBLE);
			expressButton.setText("查看物流");
			// 订单状态为6时不显示确认收货,否则显示确认收货
			if (status == 6) {
				leftButton.setVisibility(View.GONE);
			} else {
				bottomBar.setVisibility(View.VISIBLE);
				leftButton.setText("确认收货");
			}
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		// The loading view is hidden only after every field is filled.
		setLoadingVisible(false);
	}
}
