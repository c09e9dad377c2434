/*
 * The login callback passed to the comment SDK; the activity's next step depends only on which of
 * the two methods fires.
 */
package com.lu9.activity;

import com.lu9.utils.LogUtils;
import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * Login result callback. On success comments are loaded through loadTopic; on failure the
 * activity shows its load failure.
 */
class InfoLoginCallback implements com.sohu.cyan.android.sdk.api.CallBack {
    final InformationDetailsActivity activity;

    InfoLoginCallback(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(CyanException e) {
        // The error text is only logged here, not shown to the user.
        LogUtils.e("畅言登录失败:" + e.error_msg);
        activity.loadingFailer();
    }

    @Override
    public void success() {
        LogUtils.e("畅言单点登录成功!");
        activity.loadTopic();
    }
}
