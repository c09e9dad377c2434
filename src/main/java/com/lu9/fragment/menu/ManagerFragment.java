/*
 * Provides the manager screen by inflating a fixed layout; initViews has no setup work to do.
 */
package com.lu9.fragment.menu;

import android.view.View;

import com.lu9.R;
import com.lu9.base.BaseFragment;
import com.lu9.utils.UIUtils;

public class ManagerFragment extends BaseFragment{

	@Override
	protected void initViews() {

	}

	@Override
	protected View createRootView() {
		return UIUtils.inflate(R.layout.fragment_manager);
	}

}
