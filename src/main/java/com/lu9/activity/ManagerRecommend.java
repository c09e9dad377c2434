/*
 * Shows the string passed as the "recommendKey" extra in the recommend TextView and closes when
 * back is pressed.
 */
package com.lu9.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lu9.R;

public class ManagerRecommend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_recommend);
		// A missing extra gives null, so the TextView shows nothing.
		String recommendKey = getIntent().getStringExtra("recommendKey");
		TextView recommendText  = (TextView) findViewById(R.id.recommend);
		recommendText.setText(recommendKey);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Activity.onBackPressed already finishes by default, so this finish() repeats it.
		finish();
	}

}
