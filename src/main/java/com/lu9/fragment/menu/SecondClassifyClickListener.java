/*
 * Opens SecondClassifyActivity for one second-level category when its item is tapped, passing the
 * category id as "cid", the trimmed name as "cname" and "to_content" as 1. The id and name are
 * fixed when the adapter creates the listener. The tapped view must be a TextView, and its text is
 * only logged.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lu9.activity.SecondClassifyActivity;
import com.lu9.utils.LogUtils;

class SecondClassifyClickListener implements View.OnClickListener {
	private final String classifyId;
	private final String className;
	private final SecondCategoryAdapter owner;

	SecondClassifyClickListener(SecondCategoryAdapter owner, String classifyId,
			String className) {
		this.owner = owner;
		this.classifyId = classifyId;
		this.className = className;
	}

	@Override
	public void onClick(View v) {// 点击子条目时进行处理
		TextView textView = (TextView) v;
		// 条目内容
		String entry = textView.getText().toString();
		LogUtils.i("点击了二级菜单的条目  条目内容为:" + entry);
		Intent intent = new Intent(owner.homeFragment.activity,
				SecondClassifyActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("cid", classifyId);
		intent.putExtra("to_content", 1);
		intent.putExtra("cname", className.trim());
		owner.homeFragment.activity.startActivity(intent);
	}
}
