/*
 * Shows the values of one filter (brand, price or an attribute type) as a checkable list and
 * reports the picked values back to SecondClassifyActivity. RightMenuFragment calls setData before
 * the fragment is shown. setData inserts an ALL_OPTION_TITLE entry at index 0 when the list lacks
 * one. onCreateView then binds ValueAdapter and ValueItemClickListener to that same list.
 * Selection lives in each value's isSelected flag, so changes land directly in the caller's list.
 * On confirm or reset, sendSelectedResult picks a result code and the fragment pops itself off the
 * back stack.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lu9.R;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.bean.BrandInfo;
import com.lu9.bean.CategoryListBean;
import com.lu9.utils.LogUtils;
import com.lu9.widget.sort_listview.SideBar.OnTouchingLetterChangedListener;
import com.lu9.widget.sort_listview.CharacterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性值选择列表.
 */
public class MenuValueFragment extends Fragment implements OnClickListener ,OnTouchingLetterChangedListener{

	private RelativeLayout rootView;
	private ListView listView;
	ValueAdapter adapter;
	private CategoryListBean.Data data;
	private List<CategoryListBean.Data.Values> selectedValues;
	private String filterType;
	boolean isSingleChoice;
	private boolean isBrandList;
	boolean isBrandMode;
	static final String ALL_OPTION_TITLE = "全部";
	private final long delayMillis = 300;
	private CharacterParser characterParser; 
	
	List<BrandInfo> brandList = new ArrayList<>();
	List<CategoryListBean.Data.Values> valueList = new ArrayList<>();
	private ArrayList<String> stringList = new ArrayList<>();
	
	public MenuValueFragment() {
		characterParser = new CharacterParser();
	}

	/**
	 * Returns the index of the first brand whose py starts with the given prefix, or -1 when none
	 * matches. onTouchingLetterChanged uses it to jump the list.
	 */
	private int findPositionByPy(String py) {
		for (int i = 0; i < brandList.size(); i++) {
			if (brandList.get(i).getPy().startsWith(py)) {
				return i;
			}
		}
		return -1;
	}

	private void initViews() {
		rootView.findViewById(R.id.btn_confirm_filter).setOnClickListener(this);
		rootView.findViewById(R.id.btn_reset_filter).setOnClickListener(this);
		listView =  (ListView) rootView.findViewById(R.id.lv_values);
		listView.setOnItemClickListener(new ValueItemClickListener(this));
	}

	private void initAdapter() {
		adapter = new ValueAdapter(this);
		listView.setAdapter(adapter);
	}
	
	final void closeFragment() {
		getActivity().getSupportFragmentManager().popBackStack();
	}
	
	/**
	 * Codes are the ones RightMenuFragment.updateSelected branches on: 0 for the brand-titled list
	 * when it is not an attribute list, 1 for the price title, and 2 for any other attribute list.
	 * The price title gives 1 even when isBrandList is set. A list matching none of these keeps
	 * -1.
	 */
	final void sendSelectedResult() {
		int resultType = -1;
		if (filterType.equals("品牌") && !isBrandList) {
			LogUtils.e("品牌的属性列表");
			resultType = 0;
		}else if (filterType.equals("价格")) {
			LogUtils.e("价格的属性列表");
			resultType = 1;
		}else if (isBrandList) {
			resultType = 2;
			LogUtils.e("品牌的属性列表");
		}
		((SecondClassifyActivity) getActivity()).setSelectedResult(getSelectedValues(valueList), resultType);
	}

	private void setupData() {
	}

	private boolean hasAllOption() {
		boolean hasOption = false;
		for (int i = 0; i < valueList.size(); i++) {
			if (valueList.get(i).valueTitle.equals(ALL_OPTION_TITLE)) {
				hasOption = true;
				break;
			}
		}

		return hasOption;
    }

	/**
	 * Treats index 0 as the all entry, which is where setData inserts it. It selects only that
	 * entry, then reports and closes just like confirm.
	 */
	public void selectAllOption() {
		for (int i = 0; i < valueList.size(); i++) {
			CategoryListBean.Data.Values value = valueList.get(i);
			if (i == 0) {
				value.isSelected = true;
			}else {
				value.isSelected = false;
			}
		}
		sendSelectedResult();
		closeFragment();
	}

	/**
	 * Selects every entry whose title equals ALL_OPTION_TITLE and clears the rest. A list with no
	 * such entry ends with nothing selected.
	 */
	public void resetToAllOption(List<CategoryListBean.Data.Values> values) {
		for (int i = 0; i < values.size(); i++) {
			CategoryListBean.Data.Values value = values.get(i);
			if (value.valueTitle.equals(ALL_OPTION_TITLE)) {
				value.isSelected = true;
			}else {
				value.isSelected = false;
			}
		}
	}

	
	/**
	 * 
	 * @param values 属性的值列表
	 * @param title 属性标题
	 * @param isSingalChoice 是否是单选
	 * @param categoryData 分类数据
	 * @param isBrandList 是否是属性类型列表
	 */
	public void setData(List<CategoryListBean.Data.Values> values, String title,
			boolean isSingalChoice,CategoryListBean.Data categoryData,boolean isBrandList) {
		
		this.data = categoryData;
		this.valueList = values;
		this.filterType = title;
		this.isSingleChoice = isSingalChoice;
		this.isBrandList = isBrandList;
		// The all entry is inserted into the caller's own list and starts selected. Opening the
		// same list again finds it and adds no second one.
		if (!hasAllOption()) {
			this.valueList.add(0, categoryData.new Values("0", ALL_OPTION_TITLE, true));
		}
	}
	/**
	 * Builds a fresh list of the flagged values in list order and also keeps it in selectedValues.
	 */
	public List<CategoryListBean.Data.Values> getSelectedValues(List<CategoryListBean.Data.Values> list) {
		selectedValues = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			CategoryListBean.Data.Values value = list.get(i);
			if (value.isSelected) {
				selectedValues.add(value);
			}
		}
		LogUtils.e("选择的item的集合用作回显:" + selectedValues);
		return selectedValues;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Reset here means choosing the all entry, and it closes the list as well.
			case R.id.btn_reset_filter:
				selectAllOption();
				break;
			case R.id.btn_confirm_filter:
				sendSelectedResult();
				closeFragment();
				break;
		}
		
	}

	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setupData();
		// Inflated with no parent, so the returned view is attached by the fragment manager.
		rootView =  (RelativeLayout) View.inflate(getActivity(), R.layout.fragment_value, null);
		initViews();
		initAdapter();
		return rootView;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		 // The letter is matched as a prefix against brandList, not against valueList. With no
		 // match the list stays where it is.
		 int position = findPositionByPy(letter);
	        if (position >= 0){
	        	listView.setSelection(position);
	        }
		
	}
	
}
