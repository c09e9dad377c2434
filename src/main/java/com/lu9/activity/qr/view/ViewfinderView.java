/*
 * Draws the scan overlay from CameraManager's framing rect: a dim mask around the rect, a green
 * border and a line across its middle. drawViewfinder only invalidates the view. Nothing is drawn
 * until setCameraManager has been called.
 */
package com.lu9.activity.qr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu9.activity.qr.camera.CameraManager;

/**
 * 取景框: 框外半透明遮罩, 框线和中间的扫描线
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setStyle(Paint.Style.FILL);
		// Alpha 0x60 over black is about 38% opacity.
		paint.setColor(0x60000000);
		// Four bands (top, left, right and bottom) cover everything outside the frame without
		// overlapping.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
		canvas.drawRect(frame, paint);
		// The line runs through the vertical centre, inset 8 px from each side.
		int middle = frame.centerY();
		canvas.drawLine(frame.left + 8, middle, frame.right - 8, middle, paint);
	}
}
