/*
 * Shows a store in a two-page pager: page 0 is a StoreAllFragment and page 1 is a
 * StoreInfoFragment. initView reads storeId from the intent, builds the fragment list, and then
 * attaches the adapter and a page listener. Back, search, resume, pause, stop, destroy and
 * low-memory events are passed to the page-1 fragment whenever the adapter exists. setAllTitleData
 * hands store data to page 0. The title bar's left and right buttons use click objects built with
 * this activity.
 */
package com.lu9.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baseproject.utils.Logger;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.MyFragmentPagerAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.bean.InfoBean.Data;
import com.lu9.fragment.StoreAllFragment;
import com.lu9.fragment.StoreInfoFragment;
import com.lu9.widget.NoToScrollViewPager;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

//品牌商店详情
public class BrandStoreDetailsActivity extends BaseActivity {
	/**
	 * Points to the base class's bitmapUtils and is assigned in initView.
	 */
	public BitmapUtils mBmUtilss;
	public String storeId;
	public TextView mTitle;
	private List<Button> tabButtons = new ArrayList<Button>();
	Button selectedTabButton = null;
	/**
	 * Filled by ViewUtils.inject in initView and null before that call.
	 */
	@ViewInject(R.id.vp_store_info) public NoToScrollViewPager mViewPager;
	MyFragmentPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;

	private void initViews() {
		//选择显示商品(全部 / 介绍)
		fragments = new ArrayList<Fragment>();
		StoreAllFragment storeAllFragment = new StoreAllFragment();
		StoreInfoFragment storeInfoFragment = new StoreInfoFragment();
		fragments.add(storeAllFragment);
		fragments.add(storeInfoFragment);
	}

	
	/** 设置页面切换监听和适配器 */
	private void initPager() {
		// initViews must run first so that fragments is not null when the adapter is built.
		mViewPager.setOnPageChangeListener(new BrandStorePageListener(this));
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		mViewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft,
			boolean isShowRight) {
		super.setupTitleBar(titleBar, true, true);
		// Keeps the title bar's centre TextView in a public field.
		this.mTitle = titleBar.getTvCenter();
		titleBar.setRightImg(R.drawable.btn_search_bg_selector);
		titleBar.setOnRightClickListener(new BrandStoreSearchClick(this));
		setLoadingVisible(false);
		titleBar.setOnLeftClickListener(new BrandStoreBackClick(this));
	}
	
	

	@Override
	public void back(View view) {
		finish();
	}

	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_brand_store_details);
		ViewUtils.inject(this);
		mBmUtilss = bitmapUtils;
		// Locks this screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	//竖屏
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeId");	//店铺ID
		initViews();
		initPager();
	}
	
	
	
	@Override
	public void onBackPressed() {
		Logger.d("sgh", "onBackPressed before super");
		Logger.d("sgh", "onBackPressed");
		// The adapter is null until initPager has run. Each forwarding method casts page 1 to
		// StoreInfoFragment, so the page order set in initViews must stay.
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			// The fragment is told before super.onBackPressed handles the back press.
			tempFragment.backPressed();
		}
		super.onBackPressed();
	}
	
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.onResumePlayer();
		}

	}
	
	
	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.onLowMemory();
		}

	}
	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.onPausePlayer();
		}

	}
	
	
	
	@Override
	protected void onStop() {
	    super.onStop();
	    
	    
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.onStopPlayer();
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
	    // super.onDestroy runs first, then the page-1 fragment is told, and scrollToFinishActivity
	    // comes last.
	    super.onDestroy();
	    
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.onDestroyPlayer();
		}
		scrollToFinishActivity();
	}

	
	@Override
	public boolean onSearchRequested() {
		
		if(pagerAdapter != null){
			StoreInfoFragment tempFragment = (StoreInfoFragment) pagerAdapter.getFragment(1);
			tempFragment.searchRequested();
		}
		
		// After the fragment is told, the search request still goes to the default handling.
		return super.onSearchRequested();
	}

	@Override
	public void loadingSuccess() {

	}


	public void setAllTitleData(Data data) {

		// This has no null check, so it must be called after initPager; it casts page 0 to
		// StoreAllFragment.
		StoreAllFragment tempFragment = (StoreAllFragment) pagerAdapter.getFragment(0);
		tempFragment.updateStoreInfo(data);
		
	}



	@Override
	public void loadingFailer() {
		
	}

	public void loadComplete() {
		
	}


	
}
