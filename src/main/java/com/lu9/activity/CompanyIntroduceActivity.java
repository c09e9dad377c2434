/*
 * Shows the company introduction layout and sets its centre title after setContentView, since
 * findViewById needs the inflated layout.
 */
package com.lu9.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lu9.R;

/**
 * 公司介绍
 */
public class CompanyIntroduceActivity extends Activity {
	
	private void setAboutTitle(){ //设置标题
		TextView About_TextView = (TextView) findViewById(R.id.title_text_center);
		About_TextView.setText("关于MallApp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_introduce_);
	
		setAboutTitle();
	}

}
