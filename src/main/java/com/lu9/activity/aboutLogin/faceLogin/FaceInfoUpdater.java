package com.lu9.activity.aboutLogin.faceLogin;

import com.faceplusplus.api.FaceDetecter;

/**
 *  人脸框更新任务，在后台检测了人脸信息后回调，主线程更新ui
 */
class FaceInfoUpdater implements Runnable {
    private final PreviewFrameTask task;
    private final FaceDetecter.Face[] paramArrayOfFace;
    FaceInfoUpdater(PreviewFrameTask t, FaceDetecter.Face[] paramArrayOfFace){
        this.task = t;
        this.paramArrayOfFace = paramArrayOfFace;
    }
    @Override
    public void run() {
        task.activity.faceMask.setFaceInfo( paramArrayOfFace);
    }
}
