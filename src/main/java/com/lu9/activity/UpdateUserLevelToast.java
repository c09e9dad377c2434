/*
 * Shows the upgrade prompt and hands off to the code input screen.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.R;
import com.lu9.base.BaseActivity;

/**升级密码界面
 *
 */
public class UpdateUserLevelToast extends BaseActivity
{

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_update_user_level_code_toast);
	}

	@Override
	public void loadingSuccess()
	{

	}

	@Override
	public void loadingFailer()
	{

	}
	
	/**
	 * This screen finishes itself after starting UpdateUserInput, so pressing back from the input
	 * screen does not return here.
	 */
	public void update(View view){
		startActivity(new Intent(this,UpdateUserInput.class));
		this.finish();
	}

}
