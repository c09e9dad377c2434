/*
 * Asks for an upgrade code and checks it when the xUtils-bound enter button is tapped.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;

/**升级输入密码界面
 *
 */
public class UpdateUserInput extends BaseActivity
{
	@ViewInject(R.id.code_input)
	private EditText codeInput;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_update_user_level_code);
		ViewUtils.inject(this);
	}

	@Override
	public void loadingSuccess()
	{

	}

	@Override
	public void loadingFailer()
	{

	}
	
	@OnClick(value = { R.id.enter })
	public void enter(View view)
	{
		// Leading and trailing spaces are trimmed, and the rest must equal the fixed string
		// exactly. A match shows a success toast and closes this screen. Anything else shows a
		// failure toast and clears the field for another try.
		if(codeInput.getText().toString().trim().equals("123456")){
			Toast.makeText(this, "升级成功!", Toast.LENGTH_SHORT).show();
			this.finish();
		}else{
			Toast.makeText(this, "升级失败!", Toast.LENGTH_SHORT).show();
			codeInput.setText("");
		}
	}

}
