/*
 * Network callback for the version check: on success it parses the JSON into UpDateBean and passes
 * its data to AutoUpdater.handleVersion, and on failure it only logs.
 */
package com.lu9.manager;

import com.lu9.bean.UpDateBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

/** 解析服务端的版本信息, 交给AutoUpdater比较版本 */
class UpdateInfoCallback implements NetUtils.NetResult {

    final AutoUpdater updater;

    UpdateInfoCallback(AutoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void successResult(String result, String msg) {
        // The parsed bean and its data are used without checks, so the response must parse into a
        // non-null bean.
        UpDateBean bean = GsonUtils.json2Obj(result, UpDateBean.class);
        updater.handleVersion(bean.data);
    }

    @Override
    public void failResult(String msg) {
        LogUtils.e("获取更新信息失败:" + msg);
    }
}
