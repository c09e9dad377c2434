/*
 * Fetches up to 150 coupons for the saved user and the fragment's status each time the fragment
 * resumes. The empty-list message depends on the status. requestCoupons posts with
 * YouHuiQuanResultCallback, and the inline handler sets a new adapter on success, or shows a toast
 * and the error page on failure.
 */
package com.lu9.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.CouponListAdapter;
import com.lu9.bean.YouHuiQuanBean;
import com.lu9.bean.YouHuiQuanParams;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list for one status: "0", "1" or "2". The status is kept in the arguments, so a fragment
 * that the system recreates through the no-argument constructor keeps it; without arguments it is "0".
 */
public class YouHuiQuanFragment extends Fragment {

	@ViewInject(R.id.lv_coupon_detail)
	ListView listView;
	@ViewInject(R.id.tv_coupon_detail_empty)
	TextView emptyText ;
	@ViewInject(R.id.progress)
	Lu9LoadingPage loadingPage;

	public YouHuiQuanFragment(){
		
	}

	@SuppressLint("ValidFragment")
	public YouHuiQuanFragment(String type){
		this.type = type;
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}

	CouponListAdapter adapter;

	List<YouHuiQuanBean.Data> couponList;

	private int pageNumber = 1;
	/**
	 * One large page; pageNumber stays 1, so only the first 150 coupons are requested.
	 */
	private int pageSize = 150;

	public String UID = PrefUtils.getString("uid", "");
	String type = "0";

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The list is replaced on every message before the switch; on failure it stays empty.
			couponList = new ArrayList<com.lu9.bean.YouHuiQuanBean.Data>();
			switch (msg.what) {
			case 0:// 成功
				String result = (String) msg.obj;
				LogUtils.i("优惠券成功:" + result);
				YouHuiQuanBean bean = GsonUtils.json2Obj(result,
						YouHuiQuanBean.class);
				couponList = bean.data;
				// Null and empty data both show the empty text and register it as the list's empty
				// view.
				if(couponList == null || couponList.size() == 0){//没有数据时
					emptyText.setVisibility(View.VISIBLE);
					listView.setEmptyView(emptyText);
				}else{//有数据时
					emptyText.setVisibility(View.GONE);
				}
				// A new adapter is built for each response from the status and the list.
				adapter = new CouponListAdapter(getActivity(),
						YouHuiQuanFragment.this.type, couponList);
				listView.setAdapter(adapter);
				loadingPage.setVisibility(View.GONE);
				break;
			// Failure shows a toast and the error page, whose retry requests the coupons again.
			case 1:// 失败
				LogUtils.e("优惠券失败:" + msg.obj.toString());
				UIUtils.showToastSafe(msg.obj.toString());
				loadingPage.showErroePage(new YouHuiQuanRetryListener(new YouHuiQuanHandler(YouHuiQuanFragment.this)));

				break;
			}

		};
	};
	// 获取优惠券信息
	final void requestCoupons() {
		loadingPage.setVisibility(View.VISIBLE);
		YouHuiQuanParams params = new YouHuiQuanParams();
		params.uId = UID;
		params.type = type;
		params.pageNumber = pageNumber;
		params.pageSize = pageSize;
		YouHuiQuanResultCallback callback = new YouHuiQuanResultCallback(this);
		NetUtils.postJson("http://services.shop.example/api/user/couponList", params, callback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_coupon_detail, container,
				false);
		ViewUtils.inject(this, view);
		if (getArguments() != null) {
			type = getArguments().getString("type");
		}
		couponList = new ArrayList<YouHuiQuanBean.Data>();
		// Only the empty text depends on the status; any other value keeps the layout's text.
		switch (type) {
		case "0": // 未使用
			emptyText.setText("暂无优惠券");
			break;
		case "1": // 已使用
			emptyText.setText("暂无已使用的优惠券");
			break;
		case "2": // 已过期
			emptyText.setText("暂无已过期的优惠券");
			break;

		default:
			break;
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests on every resume, so returning to the screen shows the loading page and reloads
		// the list.
		requestCoupons();
	}

}
