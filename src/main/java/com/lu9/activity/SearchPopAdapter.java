/*
 * Shows the name of each SearchPopBean in the activity's popItems as one popup row. A row is
 * inflated once and reused through a SearchPopViewHolder stored as its tag. Because counts and
 * items come straight from popItems, a changed list appears only after the adapter is notified.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.SearchPopBean;
import com.lu9.utils.LogUtils;

/**
 * Rows read popItems live from the activity; ClassifyItemClickListener changes that list in place.
 */
class SearchPopAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it refers only to the row being bound at that moment.
     */
    SearchPopViewHolder holder = null;
    
    final SearchActivity activity;

    SearchPopAdapter(SearchActivity activity) {
    	this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.popItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.popItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when popItems is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.i("--positionssss:"+position);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.search_classify_popupwindow_item, null);
            holder = new SearchPopViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_popupwindow_item_name);
            convertView.setTag(holder);
        } else {
            holder = (SearchPopViewHolder) convertView.getTag();
        }
        SearchPopBean bean = activity.popItems.get(position);
        
        holder.nameView.setText(bean.name);
        return convertView;
    }
}
