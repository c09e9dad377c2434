/*
 * Shows the forgot-safe-code screen: a static layout with an underlined link whose click is
 * handled by ServicePhoneCallListener. Nothing is fetched, so the loading view is hidden in
 * setupTitleBar and both loading callbacks do nothing.
 */
package com.lu9.activity;

import android.graphics.Paint;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.widget.view.MyTitleBar;

/**
 * 忘记安全码
 * **/
public class ForgetSafeCodeActivity extends BaseActivity {

	@ViewInject(R.id.forget_link)
	TextView forgetLink;

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hide,
			boolean hide2) {
		super.setupTitleBar(titleBar, true, true);
		titleBar.setCenterText(getString(R.string.forget_safe_code));
		setLoadingVisible(false);
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_forget_safe_code);
		ViewUtils.inject(this);

		// setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
		// turned back on in the next line.
		forgetLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetLink.getPaint().setAntiAlias(true);

		forgetLink.setOnClickListener(new ServicePhoneCallListener(this));
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void loadingSuccess() {
	}
}
