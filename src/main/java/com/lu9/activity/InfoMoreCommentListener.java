/*
 * A tap on the more-comments view of the detail screen opens its comment page through
 * InformationDetailsActivity.openCommentPage.
 */
package com.lu9.activity;

import android.view.View;

class InfoMoreCommentListener implements View.OnClickListener {
    final InformationDetailsActivity activity;

    InfoMoreCommentListener(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCommentPage();
    }

}
