/*
 * Shows the home screen's first-level categories as pages of a vertical pager. initViews shows the
 * loading page and posts a request whose result goes to VerticalNetCallback. showHomeData then
 * sets the pager's adapter, page transformer and page listener, and picks the first page to show.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.lu9.R;
import com.lu9.base.BaseFragment;
import com.lu9.bean.HomeDataBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.view.VerticalViewPager;

import java.util.List;

/**
 * 
 * 类说明: 这里将使用垂直的ViewPage来展示首页的一级分类数据
 */
public class NewHomeFragmentVertical extends BaseFragment{

	private List<HomeDataBean.Data.FirstCategoryArray> firstCategories;
	private List<HomeDataBean.Data.Adverts> adverts;
	private VerticalViewPager pager;
	private ImageView headerImage;
	Lu9LoadingPage loadingPage;
	private int imageHeight;

	/**
	 * 请求首页一级分类数据
	 */
	private void loadHomeData(){
        NetUtils.postJson("http://services.mall.example/api/business/home", null, new VerticalNetCallback(this));
    }

	int currentIndex=0;
	Handler handler = new VerticalHomeHandler(this);

    /**
     * 在已经解析到的数据中初始化ViewPager的适配器 显示一级分类数据
     */

    protected void showHomeData(HomeDataBean homeDataBean) {
		// Builds the views again if the root view is null, so that pager exists before it is used
		// below.
		if (this.rootView==null) {
			createRootView();
			LogUtils.e("界面View为空,创建View");
		}

		firstCategories = homeDataBean.data.firstCategoryArray;
		adverts = homeDataBean.data.adverts;
		LogUtils.e("mFirstCates=================>:"+firstCategories);
		/** 为ViewPage和适配器设置 */
		pager.setAdapter(new NewHomeFragmentVerticalPagerAdapter(this,activity,firstCategories));
		pager.setPageTransformer(true, new VerticalPageTransformer(this));
		pager.setOnPageChangeListener(new VerticalPageChangeListener(this));
		// Starts at twenty times the number of categories: with 5 categories the pager opens at
		// item 100, and with none it opens at item 0.
		pager.setCurrentItem(firstCategories.size()*20);
	}

	@Override
	protected void initViews() {
		LogUtils.e("调用了首页初始化数据的方法了");
		// loadingPage is the view that createRootView looks up.
		loadingPage.setVisibility(View.VISIBLE);
		//调用网络加载主界面数据
		loadHomeData();
	}
	
	@Override
	protected View createRootView() {
		View view = UIUtils.inflate(R.layout.activity_new_home);
		pager   = (VerticalViewPager) view.findViewById(R.id.new_home_pager);
		headerImage=(ImageView)view.findViewById(R.id.new_home_title);
		imageHeight=headerImage.getHeight();
		loadingPage=(Lu9LoadingPage)view.findViewById(R.id.lu9_loading);
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
