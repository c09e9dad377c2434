/*
 * Hands the detected face boxes from the worker thread to FaceMask on the UI thread, where
 * setFaceInfo can redraw; a null array clears the boxes.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import com.faceplusplus.api.FaceDetecter;

/**
 *  人脸框更新任务，在后台检测了人脸信息后回调，主线程更新ui
 */
class FaceInfoUpdater implements Runnable {
    private final PreviewFrameTask task;
    private final FaceDetecter.Face[] faces;
    FaceInfoUpdater(PreviewFrameTask t, FaceDetecter.Face[] faces){
        this.task = t;
        this.faces = faces;
    }
    @Override
    public void run() {
        task.activity.faceMask.setFaceInfo( faces);
    }
}
