/*
 * Shows the brand list with a search box and a letter side bar for jumping through it.
 * createRootView injects the views, sets up the refresh widgets, creates the character parser and
 * pinyin comparator, connects the side bar to its letter hint and then calls loadBrands. The
 * network result goes to BrandAANetCallback. filterBrands keeps brands whose name contains the
 * typed text or whose getSelling form starts with it, sorts them with the comparator and pushes
 * them to the active adapter. The parser and comparator must exist before the search watcher
 * fires, so they are set first.
 */
package com.lu9.fragment.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.BrandListAdapter;
import com.lu9.base.BaseFragment;
import com.lu9.bean.BrandListResultBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.sort_listview.CharacterParser;
import com.lu9.widget.sort_listview.ClearEditText;
import com.lu9.widget.sort_listview.PinyinComparator;
import com.lu9.widget.sort_listview.SideBar;
import com.lu9.widget.sort_listview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandFragmentAA extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
	/**是否使用排序列表适配器*/
	Boolean useSortAdapter = true;
	Boolean enabled=true;
	/**判断是否是下拉数据*/
	boolean refreshing;
	/**
	 * When this or refreshing is true, loadBrands hides the loading page right after showing it.
	 */
	boolean loaded;
	GridView gridView;
	ListView listView;
	@ViewInject(R.id.et_search)
	ClearEditText mClearEditText;
	@ViewInject(R.id.lu9_contentframe)
	FrameLayout contentFrame;
	@ViewInject(R.id.lu9_listRefresh)
	PullToRefreshListView listRefresh;
	@ViewInject(R.id.lu9_gridRefresh)
	PullToRefreshGridView gridRefresh;
	@ViewInject (R.id.dialog)
	private TextView letterHint;
	@ViewInject(2131427489)
	Lu9LoadingPage loadingPage;
	@ViewInject(R.id.sidebar)
	SideBar sideBar;


	@ViewInject(R.id.rl_one)
	private RelativeLayout clearLayout;
	@ViewInject(R.id.lu9_title)
	TextView titleView;

	@ViewInject(R.id.lin_search)
	LinearLayout searchLayout;
	CharacterParser characterParser;
	List<BrandListResultBean.Data> brands;

	SortAdapter sortAdapter;
	private int selectedIndex=-1;
	BrandListAdapter brandAdapter;
	PinyinComparator pinyinComparator;
	/**
	 * Holds a reference to this fragment from field initialization onward, before any view exists.
	 */
	Handler handler = new BrandHandler(this);

	/**根据输入的值来筛选品牌列表*/
	void filterBrands(String filterStr) {
		List<BrandListResultBean.Data> filterDateList = new ArrayList<BrandListResultBean.Data>();
		// A null or empty filter reuses the brands list itself, so the sort below reorders brands
		// in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = brands;
		} else {
			filterDateList.clear();
			if(brands != null &&brands.size()>0){
				for (BrandListResultBean.Data brand : brands) {
					String name = brand.Name;
					// Example: filter "ni" keeps a brand whose Name contains "ni" anywhere, or
					// whose getSelling(name) starts with "ni"; both checks are case-sensitive.
					if (name.indexOf(filterStr.toString()) != -1
							|| characterParser.getSelling(name).startsWith(filterStr.toString())) {
						filterDateList.add(brand);
					}
				}
			}

		}

		// 根据a-z进行排序
		if(useSortAdapter){

			// If nothing matches, the adapter is left as it was and keeps showing the previous
			// list.
			if (filterDateList != null&& filterDateList.size() > 0) {
				Collections.sort(filterDateList, pinyinComparator);
				sortAdapter.updateListView(filterDateList);
			}
		}else{
			if (filterDateList != null&& filterDateList.size() > 0) {
				brandAdapter.updateList(filterDateList);
			}
		}


	}
	/**根据字母和拼音首字母分类*/
	String[] extractLetters(List<BrandListResultBean.Data> brands) {
		// Keeps each distinct sortLetters value once, then sorts them; letters C, A, C give {"A",
		// "C"}.
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < brands.size(); i++) {
			String sortLetter = brands.get(i).sortLetters;
			if (!letters.contains(sortLetter)) {
				letters.add(sortLetter);
			}
		}
		Collections.sort(letters);
		String[] sortLetters = new String[letters.size()];
		letters.toArray(sortLetters);
		return sortLetters;
	}

	/**加载品牌数据*/
	final void loadBrands(){
		loadingPage.setVisibility(View.VISIBLE);
		// A pull-down refresh has its own indicator, and data already on screen should not be
		// covered.
		if (refreshing||loaded) {
			loadingPage.setVisibility(View.GONE);
		}
		// Sends no body; the callback gets this fragment so it can fill brands and the adapters.
		NetUtils.postJson("http://services.mall.example/api/business/brandListWord", null, new BrandAANetCallback(this));
	}


	@Override
	protected void initViews() {

	}


	@Override
	protected View createRootView() {
		View rootView = UIUtils.inflate(R.layout.fragment_brands);
		// Injection has to come first, since every @ViewInject field is null until it runs.
		ViewUtils.inject(this,rootView);
		gridRefresh.setVisibility(View.GONE);
		clearLayout.setOnClickListener (new BrandAAToggleClickListener (this));

		listRefresh.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listView=listRefresh.getRefreshableView();
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listRefresh.setOnRefreshListener(this);
		gridRefresh.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		gridView =gridRefresh.getRefreshableView();
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		gridRefresh.setOnRefreshListener(this);
		// Created before the side bar and the search watcher are wired, because filterBrands uses
		// both the parser and the comparator.
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		// Lets the side bar show the touched letter in the injected hint view.
		sideBar.setTextView(letterHint);

		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new BrandAASideBarListener (this));
		// 加载所有品牌
		loadBrands();
		// 搜索监听
		mClearEditText.addTextChangedListener (new BrandAASearchWatcher(this));
		return rootView;
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The search is cleared so the reload shows all brands, and refreshing is set first so
		// loadBrands hides the loading page.
		mClearEditText.setText("");
		refreshing = true;
		loadBrands();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
