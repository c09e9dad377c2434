/*
 * Filters BrandFragment's brand list on every text change by passing the whole current text to
 * filterBrands; the before and after hooks do nothing.
 */
package com.lu9.fragment.menu;

import android.text.Editable;
import android.text.TextWatcher;

/** 搜索框变化监听器：按输入内容筛选品牌列表 */
class BrandSearchWatcher implements TextWatcher {
    private final BrandFragment fragment;

    BrandSearchWatcher(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.filterBrands(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
