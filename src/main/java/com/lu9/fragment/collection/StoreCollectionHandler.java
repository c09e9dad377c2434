/*
 * Turns the messages that StoreCollectionNetCallback posts into list updates for
 * L_StoreCollectionFragment, on the thread of this handler's looper. Message what 0 carries the
 * response JSON, which is parsed into a StoreCollectionBean, merged into shopList and bound
 * through a new StoreListAdapter. Message what 1 closes the refresh header and swaps the loading
 * page for an error page whose retry calls loadData again.
 */
package com.lu9.fragment.collection;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 店铺收藏消息处理器
 */
class StoreCollectionHandler extends Handler {
    final L_StoreCollectionFragment fragment;

    StoreCollectionHandler(L_StoreCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:  //成功
                String result = (String) msg.obj;
                LogUtils.i("--result_storeCollection:" + result);

                StoreCollectionBean bean = GsonUtils.json2Obj(result, StoreCollectionBean.class);
                // A pull-up appends the page and skips a null data field. Any other load replaces
                // the list, and a null data field becomes a new empty ArrayList, so size and later
                // appends stay valid.
                if (fragment.isPullUp) {
                    List<StoreCollectionBean.Data> result_list = bean.data;
                    if (result_list != null)
                        fragment.shopList.addAll(result_list);
                } else {
                    fragment.shopList = bean.data != null ? bean.data : new ArrayList<StoreCollectionBean.Data>();
                }

                // A new adapter is built and bound for every result, so an empty one clears the rows.
                fragment.adapter = new StoreListAdapter(fragment, fragment.shopList);
                fragment.listView.setAdapter(fragment.adapter);
                if (fragment.shopList.size() != 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }

                if (fragment.isPullDown || fragment.isPullUp) {
                    if (fragment.isPullUp) {
                        // The pull-up keeps the view near the new rows; for example,
                        // lastItemPosition 8 selects row 6.
                        fragment.listView.setSelection(fragment.lastItemPosition - 2);
                    }
                    // 数据下拉/上拉刷新完成就将ListView恢复到刚开始状态(隐藏刷新部分)
                    fragment.pullListView.onRefreshComplete();
                    fragment.isPullDown = false;
                    fragment.isPullUp = false;
                }

                // The loading page is hidden only on success; a failure leaves it showing the
                // error page instead.
                fragment.loadingPage.setVisibility(View.GONE);
                break;
            case 1:   //失败
                fragment.pullListView.onRefreshComplete();
                fragment.loadingPage.showErroePage(new RetryClickListener(this));
                break;
        }
    }

   
}
