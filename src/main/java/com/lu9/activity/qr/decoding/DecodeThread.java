/*
 * Runs ZXing decoding on its own looper thread. run creates the Handler that receives DECODE
 * frames and QUIT, then releases a latch so getHandler can return it. Each frame becomes a
 * luminance source through CameraManager and is decoded with the format and charset hints given at
 * construction. The outcome is posted to CaptureActivity's handler, either as DECODE_SUCCEEDED
 * with a thumbnail or as DECODE_FAILED.
 */
package com.lu9.activity.qr.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lu9.activity.qr.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程: 用 ZXing 解析预览帧, 结果发回 CaptureActivityHandler
 */
final class DecodeThread extends Thread {

	static final String BARCODE_BITMAP = "barcode_bitmap";

	private final CaptureActivity activity;
	/**
	 * Stays empty when no formats or charset are given, which leaves MultiFormatReader on its
	 * defaults.
	 */
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	/**
	 * Counted down once the handler exists. getHandler blocks on it, so a caller that runs right
	 * after start() does not see null.
	 */
	private final CountDownLatch handlerLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
	}

	Handler getHandler() {
		try {
			// An interrupt ends the wait early, and the handler may then still be null.
			handlerLatch.await();
		} catch (InterruptedException e) {
		}
		return handler;
	}

	@Override
	public void run() {
		// Prepares this thread's looper before the Handler is created, so the Handler binds to
		// this thread's queue.
		Looper.prepare();
		final MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (message.what == CaptureActivityHandler.DECODE) {
					decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == CaptureActivityHandler.QUIT) {
					// Quitting the looper lets loop() return and run end, which is what
					// quitSynchronously joins on.
					Looper.myLooper().quit();
				}
			}
		};
		handlerLatch.countDown();
		Looper.loop();
	}

	private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
		Result result = null;
		try {
			// decodeWithState reuses the hints set once in run. A ReaderException means no code
			// was found in this frame and leaves result null.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
		} finally {
			// Resets the reader after every attempt so one frame's state does not carry into the
			// next.
			reader.reset();
		}
		Handler target = activity.getHandler();
		// With no handler to post to, the outcome is dropped.
		if (target == null) {
			return;
		}
		if (result != null) {
			Message message = Message.obtain(target, CaptureActivityHandler.DECODE_SUCCEEDED, result);
			Bundle bundle = new Bundle();
			// A thumbnail of the frame, sent in the bundle under BARCODE_BITMAP for
			// CaptureActivity.handleDecode.
			int[] pixels = source.renderThumbnail();
			bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(target, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
