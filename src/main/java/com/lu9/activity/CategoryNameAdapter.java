/*
 * List adapter that shows the Name of each CateList entry from the list passed in at construction.
 * Rows are recycled through CategoryViewHolder tags.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ThirdClassifyBean;

import java.util.List;

/**
 * 分类名称的适配器
 */
class CategoryNameAdapter extends BaseAdapter {
    final SecondClassifyActivity activity;
    CategoryViewHolder holder = null;
    /**
     * Only the reference is stored, and getCount and getView read it on every call. Changes made
     * to the caller's list therefore appear after notifyDataSetChanged.
     */
    private List<ThirdClassifyBean.Data.CateList> items;

    public CategoryNameAdapter(SecondClassifyActivity secondClassifyActivity, List cateList) {
        this.activity = secondClassifyActivity;
        this.items = cateList;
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
        // Ids are just positions, so they change whenever the list changes.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: it is inflated, its name view is looked up once, and
        // the holder is stored as the tag. Recycled rows take the holder back from the tag. The
        // holder field is reassigned on every call before it is used.
        if (convertView == null) {
            convertView = View.inflate(activity, 2130903262, null);
            holder = new CategoryViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_sub_name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        ThirdClassifyBean.Data.CateList item = items.get(position);
        holder.nameView.setText(item.Name);
        return convertView;
    }
}
