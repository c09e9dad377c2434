package com.lu9.activity;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final InformationDetailsActivity activity;

    InfoClickListener(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCommentPage();
    }

}
