/*
 * Adapts HomeFragment.firstCategories into a list of TVEffectView rows. Each row shows a
 * category's title and image and carries its second-level categories. Tapping a row calls
 * HomeFragment.expandItem with that row's position. A category whose isOpenSecondCategory flag is
 * set gets toggleAnim run when its row is next built.
 */
package com.lu9.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lu9.R;
import com.lu9.bean.HomeDataBean.Data.FirstCategoryArray;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.TVEffectView;

class HomeCategoryAdapter extends BaseAdapter {
    final HomeFragment fragment;

    HomeCategoryAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public FirstCategoryArray getCategory(int position) {
        return fragment.firstCategories.get(position);
    }

    @Override
    public int getCount() {
        return fragment.firstCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义tvEfectViEw
        TVEffectView tvEffectView = new TVEffectView(UIUtils.getContext());
        // convertView is never reused here, so every call builds a new row.
        FirstCategoryArray firstCategory = getCategory(position);
        tvEffectView.setTabText(firstCategory.fTitle);
        LogUtils.i("--fTitle:" + firstCategory.fTitle);
        LogUtils.i("--fid:" + firstCategory.fid);

        // The default category drawable sits behind whatever bitmapUtils loads from fImgUrl.
        tvEffectView.getTitleView().setBackgroundResource(R.drawable.category_default);
        fragment.bitmapUtils.display(tvEffectView.getTitleView(), firstCategory.fImgUrl);

        tvEffectView.setCategoryList(firstCategory.secondCategoryArray);

        // The flag is used once: it is reset here, so toggleAnim runs only on the first getView
        // after it is set.
        if (firstCategory.isOpenSecondCategory == true) {
            // 数据仍是折叠状态
            firstCategory.isOpenSecondCategory = false;
            tvEffectView.toggleAnim();
        }

        // 给最底部的条目设置边距
        if (position == getCount() - 1) {
            // Only the last row, for example position 4 when there are 5 categories, gets a 10dp
            // bottom padding, which dip2px converts to pixels.
            tvEffectView.setPadding(0, 0, 0, UIUtils.dip2px(10));
        }

        // tvEfectView的点击事件
        tvEffectView.setOnClickListener(new CategoryClickListener(this, position));
        return tvEffectView;
    }
}
