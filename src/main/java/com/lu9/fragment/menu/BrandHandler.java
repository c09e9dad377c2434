/*
 * Handles the brand-list load result for BrandFragmentAA on the handler's thread. On success (what
 * 0) it parses the JSON into brands and tags each brand with an index letter. It then fills the
 * side bar, sorts the list, and builds a letter-list adapter and a grid adapter over the same
 * list. On failure (what 1) it stops both refresh views and shows an error page whose retry calls
 * loadBrands again. Other codes are ignored.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.adapter.BrandListAdapter;
import com.lu9.bean.BrandListResultBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.widget.sort_listview.SortAdapter;

import java.util.Arrays;
import java.util.Collections;

class BrandHandler extends Handler {
    final BrandFragmentAA fragment;

    BrandHandler(BrandFragmentAA fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                fragment.sideBar.setVisibility(View.GONE);
                fragment.listRefresh.onRefreshComplete();
                fragment.gridRefresh.onRefreshComplete();
                // The retry button on the error page reaches the fragment's loadBrands through
                // this handler.
                fragment.loadingPage.showErroePage(new BrandRetryClickListener(this));

                break;

            case 0:
                String result_brand = (String) msg.obj;
                LogUtils.i("--result_brand:" + result_brand);
                BrandListResultBean brandListResultBean = GsonUtils.json2Obj(result_brand,
                        BrandListResultBean.class);
                fragment.brands = brandListResultBean.data;
                LogUtils.i("--mList：" + fragment.brands);
                if (fragment.brands != null && fragment.brands.size() > 0) {
                    for (int i = 0; i < fragment.brands.size(); i++) {

                        // characterParser.getSelling converts each name, and the first character
                        // of the result, upper-cased, becomes the candidate letter. The converted
                        // string must be non-empty, because substring(0, 1) needs at least one
                        // character.
                        String pinyin = fragment.characterParser.getSelling(fragment.brands.get(i).Name);
                        String sortString = pinyin.substring(0, 1).toUpperCase();

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            fragment.brands.get(i).sortLetters = sortString.toUpperCase();
                        } else {
                            // Any first character outside A–Z, for example a converted name
                            // starting with '3', is grouped under "#".
                            fragment.brands.get(i).sortLetters = "#";
                        }
                    }

                    LogUtils.i("--mList2:" + fragment.brands.size());
                    // The side bar's letters are taken from the tagged list, and the bar is
                    // redrawn so the new letters appear.
                    String[] rightIndex = fragment.extractLetters(fragment.brands);
                    LogUtils.e("rightIndex" + Arrays.toString(rightIndex));
                    fragment.sideBar.rightIndex = rightIndex;
                    fragment.sideBar.invalidate();
                    // Sorting happens before both adapters are built, so the list and the grid
                    // show brands in the same order.
                    Collections.sort(fragment.brands, fragment.pinyinComparator);
                    fragment.sortAdapter = new SortAdapter(fragment.getActivity(), fragment.brands);
                    fragment.listView.setAdapter(fragment.sortAdapter);

                    fragment.brandAdapter = new BrandListAdapter(fragment.brands, fragment.getActivity(),
                            fragment.bitmapUtils);
                    fragment.gridView.setAdapter(fragment.brandAdapter);
                    // The refresh views are stopped only when a refresh or load was in progress.
                    // Both flags are then cleared, so a later result does not stop the views
                    // again.
                    if (fragment.refreshing || fragment.loaded) {
                        fragment.listRefresh.onRefreshComplete();
                        fragment.gridRefresh.onRefreshComplete();
                        // 刷新完成
                        fragment.refreshing = false;
                        fragment.loaded = false;
                    }
                } else {
                    // With no brands the side bar is hidden. The loading page below is hidden in
                    // either case.
                    fragment.sideBar.setVisibility(View.GONE);
                }

                fragment.loadingPage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
