/*
 * Shows either the account balance or the total points, chosen by the yueClassify extra. Values 0
 * and 1 post the uid to the balance service (1 also shows the points block); 2 posts it to the
 * points service and retitles the page. Results return through YuEBalanceCallback or
 * YuEJifenCallback. handler is a YuEHandler created with this activity.
 */
package com.lu9.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;

public class Yu_eActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.customTitleText) private TextView titleView;
	@ViewInject(R.id.yu_e_yue) TextView balanceView;
	@ViewInject(R.id.yu_e_pointsParent) private LinearLayout pointsLayout;
	@ViewInject(R.id.yu_e_jifen_sum) TextView sumView;
	@ViewInject(R.id.yu_e_tvlogic) TextView rateView;
	@ViewInject(R.id.yu_e_tvcomercial) TextView extraView;
	
	int classify;
	/**
	 * Read from preferences when the activity object is constructed, defaulting to empty when no
	 * uid is stored.
	 */
	protected String uid4 = PrefUtils.getString("uid", "");
	Handler handler = new YuEHandler(this);

	final void initViews(){
		LogUtils.i("--yue_uid:"+uid4);
		// The body is built by concatenation, e.g. uid 42 gives {"uId":"42"}.
		String jsonData = "{\"uId\":\""+uid4+"\"}";
		// The loading view is shown before the request starts.
		setLoadingVisible(true);
		NetUtils.postJson("http://services.mall.example/api/user/accountBalance", jsonData, new YuEBalanceCallback(this));
	}
	
	final void loadPoints(){
		LogUtils.i("--yue_uid:"+uid4);
		// Same body as initViews, sent to the points service instead.
		String jsonData = "{\"uId\":\""+uid4+"\"}";
		setLoadingVisible(true);
		NetUtils.postJson("http://services.mall.example/api/Exchange/GetPoint", jsonData, new YuEJifenCallback(this));
	}
	
	
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean setLeftButton,
			boolean setRightButton) {
		// Both title-bar buttons are always enabled, whatever flags are passed in.
		super.setupTitleBar(titleBar, true, true);
		classify = getIntent().getIntExtra("yueClassify", -1);
		// Cases 0 and 1 share the balance title and 2 uses the points title; any other value,
		// including the -1 default, leaves the title unset.
		switch (classify) {
		case 0:
			titleBar.setCenterText(getString(R.string.yu_e_yue));
			break;
		case 1:
			titleBar.setCenterText(getString(R.string.yu_e_yue));
			break;
		case 2://总积分
			titleBar.setCenterText(getString(R.string.yu_e_points));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// No view id is handled, so every click falls to default and does nothing.
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	@Override
	public void back(View v) {
		finish();
	}
	

	@Override
	protected void initView() {
		 setContentView(R.layout.activity_account_balance);
		 ViewUtils.inject(this);
		 // classify is read again here. A missing extra gives -1, which starts no request and
		 // leaves the points block as laid out.
		 classify = getIntent().getIntExtra("yueClassify", -1);
		 switch (classify) {
		case 0:
			pointsLayout.setVisibility(View.GONE);
			initViews();
			break;
		case 1:
			pointsLayout.setVisibility(View.VISIBLE);
			initViews();
			break;
		case 2://总积分
			// Case 2 also writes its title directly into the injected title text view.
			titleView.setText("总积分");
			pointsLayout.setVisibility(View.GONE);
			loadPoints();
			break;
		default:
			break;
		}
	}


	/**
	 * Left empty, so calls to these loading hooks have no effect on this screen.
	 */
	@Override
	public void loadingSuccess() {
		
	}

	@Override
	public void loadingFailer() {
		
	}

	
}
