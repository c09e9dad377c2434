/*
 * Handles a pick in the category popup. It closes the popup, shows or hides the right-hand text,
 * and requests page 1 of products for the picked category with empty filters.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.ThirdClassifyBean;
import com.lu9.bean.ThirdClassifyParamsBean;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;

/**
 * 分类弹窗条目点击处理器
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SecondClassifyActivity activity;

    CategoryItemClickListener(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThirdClassifyBean.Data.CateList item = activity.cateAdapter.getItemAt(position);
        activity.popupWindow.dismiss();
        // 根据选择的分类的名称来判断是否显示右侧视图
        if (activity.allCateName.equals(item.Name)) {
            activity.rightText.setVisibility(View.GONE);
        } else {
            activity.rightText.setVisibility(View.VISIBLE);
        }
        // 获取当前选择分类的cateId,重新请求商品数据
        activity.sortDirection = 1;
        activity.cid = item.CateId;
        // Picking the initial category overrides direction 1 with column 1 and direction 0.
        // Picking any other category keeps the current sortColumn and uses direction 1.
        if (activity.initCid.equals(activity.cid)) {
            LogUtils.e("点击的是最大的分类条目!");
            activity.sortColumn = 1;
            activity.sortDirection = 0;
        }
        activity.page = 1; // 重置page
        activity.getJsonData(new ThirdClassifyParamsBean(activity.cid, activity.sortColumn, activity.sortDirection,
                activity.page, activity.pageSize, new ArrayList(), null, null));
    }
}
