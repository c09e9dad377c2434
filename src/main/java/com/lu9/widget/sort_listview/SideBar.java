/*
 * Draws the index letters "#" and A–Z as a column centered in the view and turns touches on it
 * into letter choices. onDraw records each letter's baseline in posYs, and dispatchTouchEvent maps
 * the touch y to a letter through those baselines, so a draw must run before the first touch.
 * While the finger is down, the chosen letter is highlighted and shown in the optional TextView.
 * It is also passed to the listener once per change, and lifting the finger clears all of this.
 */
package com.lu9.widget.sort_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

import java.util.Arrays;

public class SideBar extends View {
	public String[] rightIndex = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};
	/**
	 * Index into rightIndex of the highlighted letter, or -1 when none; each touch is compared
	 * with it so the listener fires only when the letter changes.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;
	private boolean showBkg = false;
	/**
	 * Vertical pitch between letter baselines; it is also the height of each letter's touch band.
	 */
	private int singleTextHeigth = UIUtils.dip2px(20);
	private Context context;
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public SideBar(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * Baselines from the latest onDraw, one per rightIndex entry; null until the first draw.
	 */
	private float[] posYs;
	/**
	 * Returns i when y lies in (posYs[i] - pitch, posYs[i]], else -1. posYs holds drawText
	 * baselines, so each band is the pitch above a letter's baseline, where the letter is drawn.
	 */
	private int getIndex4Touch(float y, float[] posYs) {
		LogUtils.e("y:" + y);// 相对于左上角点的坐标
		
		for (int i = 0; i < posYs.length; i++) {
			if (y > (posYs[i] - singleTextHeigth) && y <= posYs[i]) {
				return i;
			}
		}
		return -1;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		int r_height = getHeight();

		LogUtils.e("heigght:" + r_height);
		int width = getWidth(); // 获取对应宽度
		LogUtils.i("-- rightIndex.length:"+rightIndex.length);
		if(rightIndex.length !=0){
			int singleHeight = (r_height) / rightIndex.length; // 获取每一个字母的高度
		}
		posYs = new float[rightIndex.length];
		for (int i = 0; i < rightIndex.length; i++) {
			paint.setColor(Color.BLACK);
			int textSize = UIUtils.dip2px(14);
			paint.setTextSize(textSize);
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float posX = width / 2 - paint.measureText(rightIndex[i]) / 2;
			
			LogUtils.e("控件的高度:" + getHeight());
			// Centers the whole column vertically. With 27 letters and a 40 px pitch in a 1200 px
			// view, the first baseline is 600 - 540 = 60 and the last is 60 + 26*40 = 1100.
			float posY = getHeight() / 2
					- rightIndex.length * singleTextHeigth / 2 + singleTextHeigth * i;

			posYs[i] = posY;

			canvas.drawText(rightIndex[i], posX, posY, paint);

			// Resetting stops the highlight color and bold of the chosen letter from carrying over
			// to the next letter.
			paint.reset();
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标

		LogUtils.e("坐标点位置数组:" + Arrays.toString(posYs));
		OnTouchingLetterChangedListener onTouchingLetterChangedListener;

		final int oldChoose = choose;
		onTouchingLetterChangedListener = this.onTouchingLetterChangedListener;
		final int c = getIndex4Touch(y, posYs);
		LogUtils.e("c:" + c);
		// Every action except ACTION_UP, including down, move and cancel, takes the default
		// branch. A y between or outside the bands gives -1 and leaves the current choice as it
		// was.
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			if (oldChoose != c) {
				if (c >= 0 && c < rightIndex.length) {
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(rightIndex[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(rightIndex[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = c;
					invalidate();
				}
			}
			break;
		}
		// Consumes every event so the sidebar keeps receiving the whole gesture.
		return true;
	}
	private int getNewHeight() {
		
		return UIUtils.dip2px(20)*rightIndex.length;
	}
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public abstract void onTouchingLetterChanged(String s);
	}
}
