/*
 * Fragment base that, like BaseFragment, casts its host to MainActivity and builds a BitmapUtils
 * in onCreate. onCreateView creates a FragmentLoadingPage on the application context, whose
 * success view comes from the subclass's createContentView, and then returns the protected
 * rootView field.
 */
package com.lu9.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.activity.MainActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.LoadingPage;

public abstract class TestBaseFragment extends Fragment {
	
	protected MainActivity activity;
	private LoadingPage loadingPage;
	protected View rootView;
	protected BitmapUtils bitmapUtils;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		LogUtils.i("MainActivity是否为空的......" + activity);
		bitmapUtils = new BitmapUtils(activity);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 1.创建一个loadingPager
		loadingPage = new FragmentLoadingPage(this, UIUtils.getContext());
		LogUtils.i("创建Fragment中的视图了");
		return rootView;
	}

	/**
	 * 创建加载成功后显示的视图.
	 * 
	 * @return view 需要呈现的有数据的界面.
	 */
	protected abstract View createContentView();
}
