/*
 * Shows a promotion layout in a plain Activity. The back key and the exit button both finish it
 * and, on SDK 5 or newer, play the fade_in and lumo_out transition.
 */
package com.lu9.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;

public class HomeToastActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_promotion);
		ViewUtils.inject(this);

		setupViews();
	}

	private void setupViews() {

	}

	@Override
	public void onBackPressed() {
		finish();
		// overridePendingTransition is called after finish so that it applies to this closing
		// transition.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) { // 关闭界面界面动画
			this.overridePendingTransition(R.anim.fade_in, R.anim.lumo_out);
		}
	}

	@OnClick({ R.id.new_ibtn_exit })
	public void back(View view) {
		finish();
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) { // 关闭界面界面动画
			this.overridePendingTransition(R.anim.fade_in, R.anim.lumo_out);
		}
	}
}
