/*
 * Applies the personal-data network result for PersonalFragment. For what 0 it hands the whole
 * message, response text in obj, to bindPersonalData. For what 1 it stops the pull refresh, hides
 * the loading page and shows the failure text as a toast. Other codes are ignored.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.utils.UIUtils;

class PersonalHandler extends Handler {
    private final PersonalFragment fragment;

    PersonalHandler(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.bindPersonalData(msg);
                break;
            case 1:
                fragment.refreshScrollView.onRefreshComplete();
                fragment.loadingPage.setVisibility(View.GONE);
                String failMsg = (String) msg.obj;
                UIUtils.showToastSafe(failMsg);
                break;

            default:
                break;
        }
    }
}
