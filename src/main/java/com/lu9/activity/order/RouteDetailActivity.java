/*
 * Tracking screen for one shipment. initView reads expCode and shopId from the Intent, shows
 * expCode and calls initViews. initViews gives the list an empty view and posts both values as
 * JSON to the express detail service, with RouteDetailResult as callback. On success
 * loadingSuccess reverses routeInfo.result, binds it through RouteListAdapter, shows the title and
 * hides the loading page. On failure an error page with a retry listener appears.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.RouteInfo;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.ListViewEmptyView;
import com.lu9.widget.view.MyTitleBar;

import java.util.Collections;

public class RouteDetailActivity extends BaseActivity {

	private Intent intent;
	private String expCode;
	private String shopId;
	private ListView routeListView;
	/**
	 * loadingSuccess dereferences this, so it must be set before that method runs.
	 */
	RouteInfo.Data routeInfo;
	private TextView titleText;

	@SuppressWarnings("deprecation")
	private void initViews() {
		routeListView = (ListView) findViewById(R.id.route_detail_list);
		routeListView.setEmptyView(new ListViewEmptyView(this));
		loadRouteDetail();
	}

	/**
	 * Package-visible so the request can be re-sent; a null shopId or expCode is sent as the text
	 * null inside the quotes.
	 */
	final void loadRouteDetail() {
		String json = "{\"shopId\":\"" + shopId + "\",\"expCode\":\""
				+ expCode + "\"}";
		LogUtils.e("post JSON:" + json);
		NetUtils.postJson("http://services.shop.example/api/business/expressDetail",
				json, new RouteDetailResult(this));
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft,
			boolean isShowRight) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(this.getString(R.string.title_route_list));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.layout_route_detail);
		ViewUtils.inject(this);

		intent = getIntent();
		expCode = intent.getStringExtra("expCode");
		shopId = intent.getStringExtra("shopId");

		TextView numberText = (TextView) findViewById(R.id.order_detail_route_number);
		numberText.setText(expCode);
		titleText = (TextView) findViewById(R.id.order_route_title_text);
		initViews();
	}

	@Override
	public void loadingSuccess() {
		// 物流记录倒序显示
		Collections.reverse(routeInfo.result);
		// The list was reversed in place just above, so routeInfo.result itself is now reversed,
		// and a second call would flip it back.
		RouteListAdapter routeAdapter = new RouteListAdapter(this, this, routeInfo.result);
		routeListView.setAdapter(routeAdapter);
		titleText.setText(routeInfo.title);
		setLoadingVisible(false);
	}

	@Override
	public void loadingFailer() {
		// Passes a RouteDetailClickListener that holds this activity to the error page.
		loadingPage.showErroePage(new RouteDetailClickListener(this));
	}
}
