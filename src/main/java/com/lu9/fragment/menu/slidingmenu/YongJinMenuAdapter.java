/*
 * Maps the owning fragment's menuItems list onto a list view, one row per RightMenuBean showing
 * its menu item name. Size and items are read from the fragment on every call, so the adapter
 * holds no copy of the data.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.RightMenuBean;

public class YongJinMenuAdapter extends BaseAdapter {

    final RightMenu_YongJinFragment fragment;
    /**
     * Kept as a field but overwritten on every getView call, so it only ever refers to the row
     * currently being bound.
     */
    MenuItemHolder holder;

    public YongJinMenuAdapter(RightMenu_YongJinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), 2130903248, null);
            holder = new MenuItemHolder();

            // The same row layout as in TypeListAdapter is inflated, but only tv_title is looked
            // up and filled here.
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);

        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        RightMenuBean item = (RightMenuBean) fragment.menuItems.get(position);

        holder.title.setText(item.getMenuItemName());

        return convertView;


    }

}
