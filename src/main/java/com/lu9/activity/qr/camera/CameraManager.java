/*
 * Owns the one camera used for scanning. openDriver opens it once, binds the preview surface and
 * picks the largest supported preview size. startPreview and stopPreview track the previewing
 * flag, so repeated calls do nothing. requestPreviewFrame delivers exactly one frame per call, so
 * the decoder must ask again for every frame. closeDriver releases the camera so a later
 * openDriver starts afresh.
 */
package com.lu9.activity.qr.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机: 打开/关闭相机, 预览, 把预览帧交给解码线程, 以及取景框的位置
 */
public final class CameraManager {

	private final Context context;
	private Camera camera;
	private Point previewSize;
	private Rect framingRect;
	/**
	 * True between startPreview and stopPreview or closeDriver. It guards both calls against
	 * repeats and stops requestPreviewFrame from running on an idle camera.
	 */
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing while a camera is already open, so a second call keeps the first surface
	 * holder.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open returns null on a device without a back-facing camera; that case is
			// turned into an IOException here.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			// 取相机支持的最大预览尺寸
			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
			if (sizes != null && !sizes.isEmpty()) {
				Camera.Size best = sizes.get(0);
				for (Camera.Size s : sizes) {
					// Compares sizes by pixel area. For example, 1280x720 (921600 pixels) beats
					// 1024x768 (786432 pixels).
					if (s.width * s.height > best.width * best.height) {
						best = s;
					}
				}
				parameters.setPreviewSize(best.width, best.height);
				camera.setParameters(parameters);
			}
			// Read back from the camera so previewSize holds the size actually in force, including
			// when no supported sizes were listed.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewSize = new Point(size.width, size.height);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clears any pending one-shot callback so no frame is delivered after the preview
			// stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 下一帧预览画面以 message 的形式 (what, 宽, 高, 数据) 交给 handler */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					if (handler != null) {
						// arg1 and arg2 carry the preview width and height, which DecodeThread
						// passes on to buildLuminanceSource.
						handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
					}
				}
			});
		}
	}

	/** 屏幕中央的正方形取景框 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// The side is 3/5 of the shorter screen edge. On a 1080x1920 screen that is 648,
			// giving left 216 and top 636, so the rect runs from (216,636) to (864,1284). It is
			// computed once and cached.
			int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
			int left = (dm.widthPixels - side) / 2;
			int top = (dm.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** 整帧的亮度数据 (YUV 的 Y 平面) */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Covers the whole frame rather than only the framing rect, so a code anywhere in view can
		// decode. The final false means the image is not mirrored.
		return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
	}
}
