/*
 * Listener for the retry button on the error page: a tap calls loadData on the fragment that
 * StoreCollectionHandler holds, which starts the request again.
 */
package com.lu9.fragment.collection;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StoreCollectionHandler holder;

    RetryClickListener(StoreCollectionHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.loadData();
    }
}
