/*
 * Handles a click on a store's edit label. The label's current text decides the direction: it sets
 * store.isEdit, tells the activity to switch that group's products to mode 2 while editing or 3
 * otherwise, and then swaps the label.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.TextView;

import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;

class EditToggleListener implements View.OnClickListener {

    final CartAdapter adapter;
    final StoreData store;
    final int position;

    EditToggleListener(CartAdapter adapter, StoreData store, int position) {
        this.adapter = adapter;
        this.store = store;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        boolean isShow;
        String newText;
        // Matches the exact label text that getGroupView sets, so both places must use the same
        // strings.
        if (textView.getText().equals("编辑")) {
            isShow = true;
            newText = "完成";
            this.store.isEdit = true;
        } else {
            this.store.isEdit = false;
            isShow = false;
            newText = "编辑";
        }

        CartActivity activity = this.adapter.cartActivity;
        // Uses the same 2/3 codes that getGroupView assigns to products from isEdit.
        int editType = this.store.isEdit ? 2 : 3;
        activity.setChildrenEditMode(this.position, editType);
        LogUtils.i("点击了店铺的编辑按钮,现在处于 isShow:" + isShow);
        textView.setText(newText);
    }
}
