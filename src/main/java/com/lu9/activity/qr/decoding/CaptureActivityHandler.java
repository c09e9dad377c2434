/*
 * Runs the scan loop on the UI thread. The constructor starts DecodeThread and the preview, then
 * asks for the first frame. Each DECODE_FAILED asks for another frame, DECODE_SUCCEEDED hands the
 * result and thumbnail to CaptureActivity, and RESTART_PREVIEW begins a new round.
 * quitSynchronously stops the preview and the decode thread.
 */
package com.lu9.activity.qr.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lu9.activity.qr.CaptureActivity;

import java.util.Vector;

/**
 * 扫码界面的消息处理: 开始预览, 把预览帧交给解码线程, 解码成功交给界面, 失败则继续取下一帧
 */
public final class CaptureActivityHandler extends Handler {

	public static final int DECODE = 1;
	public static final int DECODE_SUCCEEDED = 2;
	public static final int DECODE_FAILED = 3;
	public static final int QUIT = 4;
	/** CaptureActivity.restartPreviewAfterDelay 发送的消息 */
	public static final int RESTART_PREVIEW = 8;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	/**
	 * Set to false after a successful decode so that RESTART_PREVIEW can start a new round. While
	 * it is true, a second frame request is not issued.
	 */
	private boolean previewing;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
		decodeThread.start();
		activity.getCameraManager().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case RESTART_PREVIEW:
			restartPreviewAndDecode();
			break;
		case DECODE_SUCCEEDED:
			previewing = false;
			activity.handleDecode((Result) message.obj,
					(Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
			break;
		case DECODE_FAILED:
			// Frames are one-shot, so each failure must request the next frame or scanning stops.
			activity.getCameraManager().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		}
	}

	private void restartPreviewAndDecode() {
		if (!previewing) {
			previewing = true;
			activity.getCameraManager().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			activity.drawViewfinder();
		}
	}

	public void quitSynchronously() {
		activity.getCameraManager().stopPreview();
		// Tells the decode thread's looper to quit.
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			// Waits at most 500 ms for the thread to end; an interrupt simply ends the wait.
			decodeThread.join(500);
		} catch (InterruptedException e) {
		}
		// Drops decode results already queued, so none reach the activity after quitting.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
