/*
 * Applies a tap on a MenuValueFragment row to the isSelected flags. The all entry at index 0 is
 * kept exclusive of the other values. Single choice reports and closes at once; multi-choice only
 * redraws and waits for confirm.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lu9.bean.CategoryListBean.Data.Values;
import com.lu9.utils.LogUtils;

class ValueItemClickListener implements OnItemClickListener {

    private final MenuValueFragment fragment;

    ValueItemClickListener(MenuValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtils.e("点击的条目的内容:" + fragment.valueList.get(position).valueTitle);

        // The adapter returns the same valueList element that the log line above reads.
        Values value = fragment.adapter.getValue(position);
        //如果是单选的操作
        if (fragment.isSingleChoice) {

            // Exactly one entry ends selected, either the tapped value or the all entry alone.
            LogUtils.e("单选操作!");
            if (value.valueTitle.equals(MenuValueFragment.ALL_OPTION_TITLE)) {
                //点击的是全部选项
                fragment.resetToAllOption(fragment.valueList);
                value.isSelected = true;
            } else {
                //先重置全部选项
                for (int i = 1; i < fragment.valueList.size(); i++) {
                    // Starts at 1 because index 0 is treated as the all entry, which is cleared
                    // just below.
                    fragment.valueList.get(i).isSelected = false;
                }
                value.isSelected = true;
                fragment.valueList.get(0).isSelected = false;
            }

            fragment.adapter.notifyDataSetChanged();
            // The pick is sent right away here; multi-choice waits for the confirm button.
            fragment.sendSelectedResult();
            fragment.closeFragment();

        } else {
            // A tap toggles a value; tapping the all entry selects it alone.
            value.isSelected = !value.isSelected;

            // Tapping the all entry leaves it selected alone, even if the toggle above had just
            // cleared it. Any other tap clears index 0, so deselecting the last value can leave
            // nothing selected.
            if (value.valueTitle.equals(MenuValueFragment.ALL_OPTION_TITLE)) {
                //点击的是全部选项
                //重置全部的选中状态
                //设置全部为选中状态
                fragment.resetToAllOption(fragment.valueList);
                value.isSelected = true;
            } else {
                //设置全部为非选中状态
                fragment.valueList.get(0).isSelected = false;
            }

            fragment.adapter.notifyDataSetChanged();
        }


    }
}
