/*
 * Base fragment that creates its root view once, through createRootView and initViews, and returns
 * the same cached view on later onCreateView calls. onDestroyView detaches that view from its
 * parent so it can be attached again. onCreate casts the host to MainActivity and builds a
 * BitmapUtils with it, so the fragment must be hosted by MainActivity.
 */
package com.lu9.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.activity.MainActivity;
import com.lu9.utils.LogUtils;

/**
 * 所有页面对应的Fragment的基类 要求：继承BaseFragment的页面要自行控制加载和刷新！
 */
public abstract class BaseFragment extends Fragment {
	
	public MainActivity activity;
	public BitmapUtils bitmapUtils;
	protected View rootView; //缓存Fragment view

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView outlives view destruction, so initFragment runs only on this instance's first
		// view creation.
		if(null == rootView){
			LogUtils.e("mRootView为空,创建View");
			rootView = createRootView();
			initFragment();
		}
		return rootView;
	}
	
	protected void initFragment(){
		initViews();
	}

	/**
	 * 创建Fragment的根View
	 * 
	 * @return View
	 */
	protected abstract View createRootView();
	
	/**
	 * An argument of 0 returns the width and 1 the height, both in pixels; any other value returns
	 * -1.
	 */
	private int getScreenSize(int w$h){
		int deviceSize = -1;
		DisplayMetrics dm = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		if(0 == w$h){
			deviceSize = dm.widthPixels; // 屏幕宽度（像素）
		}else if(1 == w$h){
			deviceSize = dm.heightPixels; // 屏幕高度（像素）
		}
		return deviceSize;
	}

	protected abstract void initViews();
	
	protected int getScreenHeight(){
		return getScreenSize(1);
	}
	
	protected boolean isUserLoggedIn(){
		return ((BaseApplication)activity.getApplication()).getUserLoginState();
	}
	
	@Override
	public void onDestroyView() {
		LogUtils.d("-->onDestroyView");
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			// Removing the cached view from its old container lets the next onCreateView return it
			// without it already having a parent.
			parent.removeView(rootView);
		}
	}
}
