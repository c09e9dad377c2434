/*
 * Handles a tap on the last category level. It hides that level and makes the tapped entry's
 * CateId the current category. It then requests page 1 sorted by column 1, direction 0, with empty
 * filters.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.ThirdClassifyBean;
import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;

/**
 * 点击最后一级类别监听器
 */
class LeafCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SubCategoryItemClickListener parent;

	LeafCategoryItemClickListener(SubCategoryItemClickListener subCategoryItemClickListener) {
		this.parent = subCategoryItemClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.e("点击了五级分类数据:");
		this.parent.activity.fiveLevelLayout.setVisibility(View.GONE);
		this.parent.activity.fiveLevelShown = false;
		// The entry is read from subList's own adapter, so position indexes that list, not
		// currentCates. SubCategoryItemClickListener installs this listener right after
		// showSubCategories.
		ThirdClassifyBean.Data.CateList item = (ThirdClassifyBean.Data.CateList) this.parent.activity.subList.getAdapter().getItem(position);
		this.parent.activity.cid = item.CateId;
		this.parent.activity.sortDirection = 0;
		this.parent.activity.sortColumn = 1;
		this.parent.activity.page = 1;
		// Both load flags are cleared so the result replaces classifyData;
		// ProductListResultCallback appends only while loadingMore is set.
		this.parent.activity.loadingMore = false;
		this.parent.activity.refreshing = false;
		this.parent.activity.tabSelected = true;
		this.parent.activity.getJsonData(new ThirdClassifyParamsBean(this.parent.activity.cid,
                this.parent.activity.sortColumn, this.parent.activity.sortDirection, this.parent.activity.page,
                this.parent.activity.pageSize, new ArrayList(), null, null));
	}
}
