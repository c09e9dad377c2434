/*
 * Handles a pick in the category popup. The category now shown is put back into popItems, and the
 * clicked entry takes its place in categoryView. cateId is then looked up by name in the parallel
 * categoryNames and categoryIds arrays before the popup closes.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.SearchPopBean;
import com.lu9.utils.LogUtils;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The activity whose categoryView, popItems, category arrays, cateId and popupWindow this
	 * listener reads and changes.
	 */
	final SearchActivity activity;

	ClassifyItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The shown name is appended, then the clicked item is read and removed at the same
		// position. So popItems [A,B] showing C, click 0 → shows A, list [B,C].
		SearchPopBean bean1 = new SearchPopBean();
		bean1.name = activity.categoryView.getText().toString();
		
		if(activity.categoryView.getText().toString().equals("时尚美妆")){
			// The bean put back into the list gets cateId "1" only for this name; for any other
			// name its cateId is not set here.
			bean1.cateId="1";
		}
		activity.popItems.add(bean1);
		SearchPopBean bean = activity.popItems.get(position);
		activity.categoryView.setText(bean.name); // 更新一级分类的全名字！
		// No matching name leaves cateId unchanged; if a name repeats, the last match wins.
		for (int i = 0; i < activity.categoryNames.length; i++) { // 根据名称找index，找到了则更新二级Id
			if (activity.categoryNames[i].equals(bean.name)) {
				activity.cateId = activity.categoryIds[i];
				LogUtils.i("--cateId:" + activity.cateId);
			}
		}
		LogUtils.i("--mClassifyItem.getText().toString():"+ activity.categoryView.getText().toString());
		// That category name forces cateId "1", whatever the lookup found.
		if(activity.categoryView.getText().toString().equals("时尚美妆")){
			activity.cateId="1";
			LogUtils.i("--cateId时尚美妆:" + activity.cateId);
		}
		// Removal comes after the read at the same position, and bean already holds that entry, so
		// the list shrinks back to its size before the add.
		activity.popItems.remove(position);
		activity.popupWindow.dismiss();
	}
}
