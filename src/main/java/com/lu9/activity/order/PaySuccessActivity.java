/*
 * Payment success screen. initView reads points, order number and exchange flag from the Intent
 * and hides the points row for simple users. initData posts that order number as an OSN JSON body
 * with PaySuccessResult as callback. loadingSuccess decides the points row and hides the loading
 * page, while loadingFailer shows an error page with a retry listener. Three buttons leave for the
 * points mall or MainActivity, finishing this screen.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity {

	/**
	 * Package-visible and read by loadingSuccess; no code in this class assigns it.
	 */
	double points;
	private double integral;
	private String orderNum;
	@ViewInject(R.id.points_l)
	private RelativeLayout pointsLayout;
	@ViewInject(R.id.paysuccess_points_text)
	private TextView pointsText;
	private boolean onlyExchange;
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft, boolean isShowRight) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(this.getString(R.string.title_pay_success));
	}

	@Override
	protected void initData() {
		// Built by concatenation from the orderNum set in initView; a null orderNum is sent as the
		// text null.
		String OSNJson = "{\"OSN\":\""+orderNum+"\"}";
		NetUtils.postJson("http://services.shop.example/api/business/HqOrderByON",
				OSNJson, new PaySuccessResult(this));
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.nuonglay_pay_success);
		ViewUtils.inject(this);
		if(application.isSimpleUser()){
			pointsLayout.setVisibility(View.GONE);
		}else{
			pointsLayout.setVisibility(View.VISIBLE);
		}
		// Defaults to -1 when the extra is absent; loadingSuccess then skips its points handling
		// and leaves the row as set above.
		integral = getIntent().getDoubleExtra("integral", -1);
		orderNum = getIntent().getStringExtra("oNum");
		onlyExchange = getIntent().getBooleanExtra("onlyExchange", false);
		LogUtils.e("支付成功的订单号码:"+orderNum);
	}

	@OnClick(R.id.paysuccess_to_jifen)
	public void jump2JiFen(View v) {
		startActivity(new Intent(this, IntegralMallActivity.class));
		finish();
	}

	@OnClick(R.id.paysuccess_continue_shop)
	public void jump2Home(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		// MainActivity reads homeTag; this button passes 0 and the order button below passes 2.
		intent.putExtra("homeTag", 0);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.paysuccess_wddd)
	public void jump2Personal(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("homeTag", 2);
		startActivity(intent);
		finish();
	}

	@Override
	public void loadingSuccess() {
		if(integral!=-1){
			LogUtils.e("来自积分支付");
			// onlyExchange hides the row first; otherwise zero points hides it and any other value
			// shows it.
			if(onlyExchange){
				pointsLayout.setVisibility(View.GONE);
			}else if(points == 0){
				LogUtils.e("送的积分数为0");
				pointsLayout.setVisibility(View.GONE);
			}else{
				pointsText.setText(String.valueOf(points));
				pointsLayout.setVisibility(View.VISIBLE);
			}
			// Runs after every branch, replacing the text with getDecimal's format even when the
			// row is hidden.
			pointsText.setText(StringUtils.getDecimal(points));
		}
		// Hides the loading page whether or not the points branch ran.
		setLoadingVisible(false);
	}

	@Override
	public void loadingFailer() {
		//显示错误界面
		loadingPage.showErroePage(new PaySuccessClickListener(this));
	}

}
