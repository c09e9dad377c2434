/*
 * Listener for the retry button on the error page: a tap calls loadData on the fragment that the
 * handler holds.
 */
package com.lu9.fragment.collection;

import android.view.View;

class AARetryClickListener implements View.OnClickListener {
    final StoreCollectionAAHandler holder;

    AARetryClickListener(StoreCollectionAAHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.loadData();
    }
}
