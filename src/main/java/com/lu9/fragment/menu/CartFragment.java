/*
 * Provides the cart screen by inflating its layout and logging when it is created.
 */
package com.lu9.fragment.menu;

import android.view.View;

import com.lu9.R;
import com.lu9.base.BaseFragment;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

public class CartFragment extends BaseFragment {
	@Override
	protected void initViews() {

	}

	@Override
	protected View createRootView() {
		View rootView = UIUtils.inflate(R.layout.fragment_cart);
		LogUtils.i("界面跳转了");
		return rootView;
	}
}
