/*
 * LoadingPage whose success view is built by the owning TestBaseFragment's createContentView,
 * while loadDataResult returns null instead of a result state.
 */
package com.lu9.base;

import android.content.Context;
import android.view.View;

import com.lu9.widget.LoadingPage;

class FragmentLoadingPage extends LoadingPage {
	final TestBaseFragment fragment;

	FragmentLoadingPage(TestBaseFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View onCreateSuccessedView() {
		// 根据子类的内容来决定显示成功的视图
		return fragment.createContentView();
	}

	@Override
	public LoadingPage.ResultState loadDataResult() {
		return null;
	}
}
