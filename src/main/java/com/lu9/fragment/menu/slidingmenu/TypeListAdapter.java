/*
 * Fills a list view with one row per entry of the owning fragment's typeList, showing each type's
 * title next to a summary of its chosen values. The adapter keeps no data of its own. Count, items
 * and selections are read from the fragment on every call, so changes to typeList or selectedCache
 * appear only after the adapter is notified and the list rebinds.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.CategoryListBean.Data.Typelist;

import java.util.List;

public class TypeListAdapter extends BaseAdapter {

    final RightMenuFragment fragment;

    public TypeListAdapter(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.typeList.size();
    }

    @Override
    public Object getItem(int position) {

        return fragment.typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder = null;

        // selectedCache is looked up by row position. A null result means nothing was chosen for
        // this type, and the row then shows the default 全部 in black.
        List selected = (List) fragment.selectedCache.get(position);

        if (convertView == null) {
            // A row is inflated only when there is no recycled view. The holder stored as the
            // view's tag lets recycled rows skip the findViewById lookups.
            convertView = View.inflate(fragment.getActivity(), 2130903248, null);
            holder = new TitleHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);

            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        Typelist typeData = (Typelist) fragment.typeList.get(position);

        holder.titleView.setText(typeData.typeTitle);
        if (selected != null) {
            String valueText = fragment.joinTitles(selected);
            // The colour follows the joined text, not just whether a selection exists. Text equal
            // to 全部 is shown in black, like the null case, and any other text is shown in red.
            if (valueText.equals("全部"))
                holder.valueView.setTextColor(Color.BLACK);
            else
                holder.valueView.setTextColor(Color.RED);

            holder.valueView.setText(valueText);
        } else {
            holder.valueView.setTextColor(Color.BLACK);

            holder.valueView.setText("全部");
        }

        return convertView;
    }

}
