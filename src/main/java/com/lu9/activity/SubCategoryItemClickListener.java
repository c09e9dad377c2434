/*
 * Handles a tap on an entry of currentCates. An entry with children opens the next level through
 * showSubCategories, attaches LeafCategoryItemClickListener to subList and marks the entry
 * selected. A leaf entry becomes the current category, and products reload from page 1.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.ThirdClassifyBean;
import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级分类的条目点击监听器
 *
 */
class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SecondClassifyActivity activity;

	SubCategoryItemClickListener(SecondClassifyActivity secondClassifyActivity) {
		this.activity = secondClassifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.e("点击了四级分类!");
		ThirdClassifyBean.Data.CateList item = (ThirdClassifyBean.Data.CateList) activity.currentCates.get(position);
		List<ThirdClassifyBean.Data.CateList> cateList = item.cateList;
		// A null child list and an empty one are both treated as a leaf.
		if (cateList != null && cateList.size() > 0) {
			activity.showSubCategories(position);
			LogUtils.e("设置底层的数据!:index" + position);
			// 为底层的条目设置点击监听器
			activity.subList.setOnItemClickListener(new LeafCategoryItemClickListener(this));
			// Tags are cleared through clearSelectTags before the tapped entry is marked, and then
			// cateAdapter redraws.
			activity.clearSelectTags(activity.currentCates);
			item.isSelectTag = true;
			activity.cateAdapter.notifyDataSetChanged();
		} else {
			activity.subList.setVisibility(View.GONE);
			activity.cid = item.CateId;
			LogUtils.e("切换cid为:" + activity.cid + " 刷新数据");
			// 刷新对应的商品数据
			activity.fiveLevelLayout.setVisibility(View.GONE);
			activity.fiveLevelShown = false;
			// This is the same reset as the leaf listener: column 1, direction 0 and page 1, with
			// both load flags cleared so the result replaces the list.
			activity.sortDirection = 0;
			activity.sortColumn = 1;
			activity.page = 1;
			activity.tabSelected = true;
			activity.loadingMore = false;
			activity.refreshing = false;
			activity.getJsonData(new ThirdClassifyParamsBean(activity.cid, activity.sortColumn, activity.sortDirection,
					activity.page, activity.pageSize, new ArrayList(), null, null));
		}
	}
}
