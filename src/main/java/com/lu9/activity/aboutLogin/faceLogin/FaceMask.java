/*
 * Overlay view that draws an outline rectangle for each face passed to setFaceInfo, scaling the
 * face edges, given as fractions, by the view's current width and height.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.faceplusplus.api.FaceDetecter;

public class FaceMask extends View
{
	RectF faceRect = null;
	FaceDetecter.Face[] faces = null;
	Paint paint = null;

	public FaceMask(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.faceRect = new RectF();
		this.paint = new Paint();
		this.paint.setColor(-16730881);
		this.paint.setStrokeWidth(5.0F);
		this.paint.setStyle(Paint.Style.STROKE);
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (this.faces != null)
		{
			FaceDetecter.Face[] arrayOfFace = this.faces;
			int i = arrayOfFace.length;
			int j = 0;

			while (true)
			{
				if (j >= i)
					return;
				FaceDetecter.Face face = arrayOfFace[j];
				// For example, left 0.25 and right 0.75 in an 800-pixel-wide view give a box from
				// 200 to 600 pixels; one RectF is reused for every face.
				this.faceRect.set(face.left * getWidth(), face.top * getHeight(), face.right * getWidth(), face.bottom * getHeight());

				canvas.drawRect(this.faceRect, this.paint);

				++j;
			}
		}
	}


	public void setFaceInfo(FaceDetecter.Face[] faces)
	{
		this.faces = faces;
		// invalidate schedules onDraw again, and a null array makes onDraw draw nothing.
		invalidate();
	}
}
