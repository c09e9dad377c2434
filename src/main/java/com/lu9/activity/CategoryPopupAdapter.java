/*
 * Popup adapter over CateList entries. Each row shows the entry's Name, and shows the selection
 * mark only while the entry's isSelectTag flag is set. SubCategoryItemClickListener sets that flag
 * on the chosen entry.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ThirdClassifyBean;

import java.util.List;

/**
 * 选择分类的适配器
 *
 */
class CategoryPopupAdapter extends BaseAdapter {
    final SecondClassifyActivity activity;
    private List<ThirdClassifyBean.Data.CateList> items;

    public CategoryPopupAdapter(SecondClassifyActivity secondClassifyActivity, List items) {
        this.activity = secondClassifyActivity;
        this.items = items;
    }

    public ThirdClassifyBean.Data.CateList getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return getItemAt(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten, so every call inflates a fresh row from the application
        // context instead of reusing one.
        convertView = View.inflate(activity.getApplicationContext(), 2130903213, null);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_category_item);
        ImageView selectTag = (ImageView) convertView.findViewById(R.id.iv_select_tag);
        // Both branches set the mark's visibility explicitly, so the mark always follows
        // isSelectTag.
        if (this.items.get(position).isSelectTag) {
            selectTag.setVisibility(View.VISIBLE);
        } else {
            selectTag.setVisibility(View.GONE);
        }
        nameView.setText(this.items.get(position).Name);
        return convertView;
    }
}
