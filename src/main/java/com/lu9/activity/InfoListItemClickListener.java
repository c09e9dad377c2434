/*
 * Turns a tap in the information list into a launch of InformationDetailsActivity for that item,
 * passing its title and id.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.InfomationBean;
import com.lu9.utils.LogUtils;

/**
 * Opens the detail screen for the tapped item. Position 0 is the header row, so row 1 maps to
 * items index 0.
 */
class InfoListItemClickListener implements AdapterView.OnItemClickListener {
    final InformationListActivity activity;

    InfoListItemClickListener(InformationListActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, a tap on list position 3 reads items.get(2), the third loaded item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不可以直接用postion,refreshView里面的head也会占用索引
        // 获得对应位置item的id和title
        InfomationBean.Data itemData = activity.items.get(position - 1);
        // 跳转到新的activity界面，并且把id和title传递过去
        Intent intent = new Intent(activity, InformationDetailsActivity.class);
        // The detail screen receives the item's title and id as extras.
        intent.putExtra("title", itemData.title);
        intent.putExtra("id", itemData.id);
        LogUtils.e("ItemId:" + itemData.id);
        LogUtils.e("ItemIndex:" + position );
        // The title and id extras are all the detail screen receives from this listener.
        activity.startActivity(intent);
    }
}
