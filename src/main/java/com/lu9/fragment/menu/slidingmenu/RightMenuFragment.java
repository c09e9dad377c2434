/*
 * Drives the right-hand filter drawer. It fetches the filter data for a category and shows brand
 * and price rows plus a list of attribute types. Tapping any of them opens a MenuValueFragment,
 * and on confirm the current selections become a ThirdClassifyParamsBean for
 * SecondClassifyActivity. loadCategory sets categoryId and calls requestData; CategoryCallback
 * stores categoryData, and CategoryHandler then calls onDataLoaded. Selections are the isSelected
 * flags on the shared Values objects. The brand and price row texts also act as state: while they
 * read ALL_OPTION_TITLE, getBrandIds and getPriceSelected ignore the flags.
 */
package com.lu9.fragment.menu.slidingmenu;

import static com.lu9.fragment.menu.slidingmenu.MenuValueFragment.ALL_OPTION_TITLE;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.bean.CategoryListBean;
import com.lu9.bean.CategoryListBean.Data.Values;
import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类别的容器
 */
public class RightMenuFragment extends Fragment implements OnClickListener,OnItemClickListener {
	private TypeListAdapter adapter;
	private ListView listView;
	private LinearLayout brandLayout;
	private LinearLayout priceLayout;
	private TextView brandTitleView,brandSelectedView;
	private TextView priceTitleView, priceSelectedView;
	private TextView confirmButton,cancelButton;
	private Lu9LoadingPage loadingPage;
	private TextView emptyView;
	private String categoryId;
	/**
	 * Type row last tapped; updateSelected with code 2 stores the returned values under it.
	 */
	private int selectedPosition;
	private MenuValueFragment valueFragment;
	List<CategoryListBean.Data.Typelist> typeList;
	CategoryListBean.Data categoryData;
	private CategoryListBean.Data.ListPrice priceData;
	private CategoryListBean.Data.Listbrand brandData;
	/**
	 * Maps a type row position to the values chosen for it. It is cleared by loadCategory and
	 * cancelFilter.
	 */
	HashMap<Integer, List<Values>> selectedCache = new HashMap<>();
	/**
	 * Built with the default constructor while the fragment object is constructed, so it handles
	 * messages on that thread's looper.
	 */
	Handler handler = new CategoryHandler(this);
	
	private void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv_right_menu);

		brandLayout = (LinearLayout) rootView.findViewById(R.id.ll_brand);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price);

		brandTitleView = (TextView) brandLayout.findViewById(R.id.tv_title);
		priceTitleView = (TextView) priceLayout.findViewById(R.id.tv_title);
		brandSelectedView = (TextView) brandLayout.findViewById(R.id.tv_values);

		// Both rows start at ALL_OPTION_TITLE, which getBrandIds and getPriceSelected read as no
		// filter.
		brandSelectedView.setText(ALL_OPTION_TITLE);

		priceSelectedView = (TextView) priceLayout.findViewById(R.id.tv_values);
		priceSelectedView.setText(ALL_OPTION_TITLE);
		
		confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm_filter);
		cancelButton = (TextView) rootView.findViewById(R.id.btn_reset_filter);
		
		loadingPage = (Lu9LoadingPage) rootView.findViewById(R.id.lp_right_menu);
		// Placeholder until onDataLoaded swaps in categoryData.typelist. No adapter is set on the
		// list before then.
		typeList = new ArrayList<>();
		emptyView = (TextView) rootView.findViewById(R.id.tv_no_content_desc);
		emptyView.setVisibility(View.GONE);

		listView.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Adds a new MenuValueFragment into fl_two on the back stack, so back or closeFragment returns
	 * here. setData runs before commit, so the list is ready by onCreateView. Each call replaces
	 * valueFragment with the new instance.
	 */
	private void showValueFragment(String title, List<Values> list,boolean isSingalChoice, boolean isBrandList) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.x_dir_enter, 0, 0, R.anim.x_dir_exit);
		valueFragment = new MenuValueFragment();
		valueFragment.setData(list, title, isSingalChoice, categoryData, isBrandList);
		transaction.add(R.id.fl_two, valueFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Page 1 with 20 items is requested in both cases, using the activity's current sort fields.
	 * The constructor without type ids is used when no attribute value other than an all entry is
	 * selected.
	 */
	private ThirdClassifyParamsBean buildParams(SecondClassifyActivity activity) {

		List<String> typeIds = getTypeIds();
		ThirdClassifyParamsBean result;
	      
		if (typeIds.size() == 0) {
	    	result = new ThirdClassifyParamsBean(
					categoryId,
	    		    activity.sortColumn,
	    	   	    activity.sortDirection,
	    		    1,
	    		    20,
	    		    getBrandIds(),
	    		    getPriceSelected());
	    } else{
	    	result =  new ThirdClassifyParamsBean(
	    	    	    categoryId,
	    		    activity.sortColumn,
	    	   	    activity.sortDirection,
	    		    1,
	    		    20,
	    		    typeIds,
	    		    getBrandIds(),
	    		    getPriceSelected());
	    }
		return result;
	}

	/**
	 * Requires categoryData to be set. A brand or price row is shown, and made clickable, only
	 * when its title is non-empty. The empty notice appears only when both titles are empty and
	 * there are no types.
	 */
	final void onDataLoaded() {
		loadingPage.setVisibility(View.GONE);

		typeList = categoryData.typelist;
		brandData = categoryData.listbrand;
		priceData = categoryData.listPrice;

		adapter = new TypeListAdapter(this);
		listView.setAdapter(adapter);
		
		if (!TextUtils.isEmpty(brandData.brandTitle)) {
			brandTitleView.setText(brandData.brandTitle);
			brandLayout.setVisibility(View.VISIBLE);
			brandLayout.setOnClickListener(this);
		}else {
			brandLayout.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(priceData.priceTitle)) {
			priceTitleView.setText(priceData.priceTitle);
			priceLayout.setVisibility(View.VISIBLE);
			priceLayout.setOnClickListener(this);
		}else {
			priceLayout.setVisibility(View.GONE);
		}
		
		if (TextUtils.isEmpty(brandData.brandTitle) && TextUtils.isEmpty(priceData.priceTitle) && typeList.size() == 0) {
			LogUtils.e("没有筛选的数据!");
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Flags are touched only once a value fragment has been opened. After that, every brand, price
	 * and type list is set back to its all entry. A list never opened has no all entry yet, so it
	 * ends fully unselected.
	 */
	private void resetFilters() {
		LogUtils.e("取消所有的操作!");
		//先重置品牌
		if (categoryData.listbrand != null && categoryData.listbrand.values != null) {
			if (valueFragment != null) {
				valueFragment.resetToAllOption(categoryData.listbrand.values);
			}
		}
		
		//重置价格
		if (categoryData.listPrice != null && categoryData.listPrice.values != null) {
			if (valueFragment != null) {
				valueFragment.resetToAllOption(categoryData.listPrice.values);
			}
		}
		
		//重置属性
		for (int i = 0; i < categoryData.typelist.size(); i++) {
			CategoryListBean.Data.Typelist type = categoryData.typelist.get(i);
			LogUtils.e("valueFragment:" + valueFragment);
			if (valueFragment != null) {
				valueFragment.resetToAllOption(type.values);
			}
		}
	}

	/**
	 * Returns the title, not the id, of the first selected price value. It returns an empty string
	 * when there are no price values, when the row reads ALL_OPTION_TITLE, or when nothing is
	 * flagged. Example: the row shows 100-200 and that value is flagged, which gives "100-200".
	 */
	private String getPriceSelected() {
		if (priceData.values == null) {
			return "";
		}
		String allPrice = priceSelectedView.getText().toString().trim();
		String selectedNum = "";
		if (!allPrice.equals(ALL_OPTION_TITLE)) {
			for (int i = 0; i < priceData.values.size(); i++) {
				CategoryListBean.Data.Values value = priceData.values.get(i);
				if (value.isSelected) {
					return value.valueTitle;
				}
			}
		}
		return selectedNum;
	}

	/**
	 * Joins the valueId of every selected brand with commas. With ids 12 and 40 flagged the loop
	 * builds "12,40," and the trim below gives "12,40". The result is empty when there are no
	 * values or the row reads ALL_OPTION_TITLE.
	 */
	private String getBrandIds() {
		String brandIds = "";

		if (brandData.values == null) {
			return brandIds;
		} 
		if (brandSelectedView.getText().toString().trim().equals(ALL_OPTION_TITLE)) {
			return brandIds;
		}
		
		for (int i = 0; i < brandData.values.size(); i++) {
			CategoryListBean.Data.Values value = brandData.values.get(i);   
			if (value.isSelected) {
				brandIds += value.valueId + ",";
			}
		}

			// Only drops the single trailing comma; an empty string is left as is.
			if (brandIds.endsWith(",")) {
				brandIds = brandIds.substring(0, brandIds.length() - 1);
			}
		LogUtils.e("获取品牌id的post集合:" + brandIds);
		return brandIds;
	}
	
	/**
	 * 得到所有的过滤的属性的集合
	 */
	private List<String> getTypeIds() {
		// Flattens across all types, taking the valueId of each selected value except an all
		// entry. An empty result therefore means no attribute filter.
		List<String> typeIds = new ArrayList<>();
		List<CategoryListBean.Data.Typelist> types = categoryData.typelist;

		for (int i = 0; i < types.size(); i++) {
			CategoryListBean.Data.Typelist type = types.get(i);
			for (int j = 0; j < type.values.size(); j++) {
				CategoryListBean.Data.Values value = type.values.get(j);
				if (value.isSelected && !value.valueTitle.equals(ALL_OPTION_TITLE)) {
					typeIds.add(value.valueId);
				}
			}
		}
		LogUtils.e("过滤的属性的集合:" + typeIds);
		return typeIds;
	}

	public MenuValueFragment getValueFragment() {
		return valueFragment;
	}

	/**
	 * Example: titles A and B give "A,B", and an empty list gives an empty string. A list holding
	 * only the all entry gives exactly ALL_OPTION_TITLE, which updateSelected compares against.
	 */
	public String joinTitles(List<Values> values) {
		String result = "";

		for (int i = 0; i < values.size(); i++) {
			CategoryListBean.Data.Values value = values.get(i);
			if (i == values.size() - 1) {
				result += value.valueTitle;
			}else {
				result += value.valueTitle + ",";
			}
		}
		LogUtils.e("拼接的字符串结果:" + result);
		return result;
	}
	
	/**
	 * Resets both row texts and colours, empties the type cache and resets the flags. It then
	 * redraws the type list and closes the drawer. The redraw needs the adapter that onDataLoaded
	 * creates.
	 */
	public void cancelFilter(SecondClassifyActivity activity) {
		LogUtils.e("点击了取消!");
		brandSelectedView.setTextColor(Color.BLACK);
		brandSelectedView.setText(ALL_OPTION_TITLE);
		priceSelectedView.setTextColor(Color.BLACK);
		priceSelectedView.setText(ALL_OPTION_TITLE);
		selectedCache.clear();
		resetFilters();
		adapter.notifyDataSetChanged();
		activity.getmDrawer().closeMenu(true);
	}
	
	/**
	 * 根据分类id重新加载筛选数据,并清除所有的选择标记
	 * @param clickedCategoryId
	 */
	public void loadCategory(String clickedCategoryId) {
		// Labels and the type cache are reset before the request so earlier choices do not show
		// against the new category.
		brandSelectedView.setTextColor(Color.BLACK);
		brandSelectedView.setText(ALL_OPTION_TITLE);
		priceSelectedView.setTextColor(Color.BLACK);
		priceSelectedView.setText(ALL_OPTION_TITLE);
		selectedCache.clear();
		categoryId = clickedCategoryId;
		LogUtils.e("使用cid获取数据!");
		requestData();
		// Hidden once the request is made; onDataLoaded shows it again if the new data has no
		// filters.
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Codes come from MenuValueFragment.sendSelectedResult. Code 2 caches the values for
	 * selectedPosition and redraws the types. Codes 0 and 1 update the brand or price row:
	 * ALL_OPTION_TITLE in black when the joined titles equal it exactly, otherwise the joined
	 * titles in red. Code -1 changes nothing.
	 */
	public void updateSelected(List<Values> values, int filterType) {
		if (filterType == 2) {
			selectedCache.put(selectedPosition, values);
			adapter.notifyDataSetChanged();;
		}else if (filterType == 0) {
			brandSelectedView.setText("");
			if (ALL_OPTION_TITLE.equals(joinTitles(values))) {
				brandSelectedView.setTextColor(Color.BLACK);
				brandSelectedView.setText(ALL_OPTION_TITLE);
			}else {
				brandSelectedView.setTextColor(Color.RED);
				brandSelectedView.setVisibility(View.VISIBLE);
				brandSelectedView.setText(joinTitles(values));
			}
		}else if (filterType == 1) {
			priceSelectedView.setText("");
			if (ALL_OPTION_TITLE.equals(joinTitles(values))) {
				priceSelectedView.setTextColor(Color.BLACK);
				priceSelectedView.setText(ALL_OPTION_TITLE);
			}else {
				priceSelectedView.setVisibility(View.VISIBLE);
				priceSelectedView.setTextColor(Color.RED);
				priceSelectedView.setText(joinTitles(values));
			}
		}
		
		
		
	}

	/**
	 * Shows the loading page, which onDataLoaded hides, then posts the category id as a one-field
	 * JSON body. The answer comes back through CategoryCallback.
	 */
	public void requestData() {
		loadingPage.setVisibility(View.VISIBLE);
		
		String URL = "http://services.mall.example/api/business/CategoryList";
		
		String POST_JSON = "{\"cateId\":\"" + categoryId + "\"}";
		
		CategoryCallback callback = new CategoryCallback(this);
		
		NetUtils.postJson(URL, POST_JSON, callback);

	}
	
	/**
	 * A failed load closes the whole host activity after the toast.
	 */
	protected void onDataLoadFailed() {
		UIUtils.showToastSafe("获取分类数据失败!");
		getActivity().finish();
		
	}
	
	@Override
	public void onClick(View v) {
		SecondClassifyActivity activity = (SecondClassifyActivity) getActivity();
		switch (v.getId()) {
			case R.id.btn_confirm_filter:
				LogUtils.e("点击了确定!");
				activity.getJsonData(buildParams(activity));
				activity.getmDrawer().closeMenu(true);
				break;
			case R.id.btn_reset_filter:
				cancelFilter(activity);
				break;
			case R.id.ll_brand:
				// Brand opens as multi-choice and price as single-choice, both with isBrandList
				// false, so their results come back as codes 0 and 1.
				showValueFragment(categoryData.listbrand.brandTitle,
						categoryData.listbrand.values, false, false);
				break;
			case R.id.ll_price:
				showValueFragment(categoryData.listPrice.priceTitle,
						categoryData.listPrice.values, true, false);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.right_menu, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		LogUtils.e("--position:" + position);
		// Stored before opening so that updateSelected can file the result under this row.
		this.selectedPosition = position;
		// Type rows open as multi-choice attribute lists. typeList and categoryData.typelist are
		// the same list after onDataLoaded, so one position indexes both.
		showValueFragment(typeList.get(position).typeTitle, categoryData.typelist.get(position).values, false, true);
	}

}
