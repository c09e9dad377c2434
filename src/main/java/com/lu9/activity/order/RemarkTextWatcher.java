/*
 * Copies the text of a store's remark box into the StoreData it was built for on every edit.
 */
package com.lu9.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.lu9.bean.post.StoreData;

/**
 * 店铺备注的输入监听: 把输入的备注写到店铺的storeRemarks里, 提交订单时带上.
 */
class RemarkTextWatcher implements TextWatcher {

    final ConfirmOrderListAdapter adapter;
    final StoreData store;

    RemarkTextWatcher(ConfirmOrderListAdapter adapter, StoreData store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit overwrites storeRemarks with the full current text, so the field always
        // matches the box. An emptied box leaves an empty string, not null.
        store.storeRemarks = s.toString();
    }
}
