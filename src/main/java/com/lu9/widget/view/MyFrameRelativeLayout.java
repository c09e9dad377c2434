/*
 * Reports on every measure pass whether the soft keyboard seems open, by comparing the height this
 * layout is offered with the screen height minus the status bar.
 */
package com.lu9.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lu9.utils.LogUtils;

/**
 * @description： 判断软键盘是否弹出的相对布局
 */
public class MyFrameRelativeLayout extends RelativeLayout {
	/**
	 * 软键盘接口
	 */
	private OnKeyboardChangedListener mListener;

	public MyFrameRelativeLayout(Context context) {
		super(context);
	}

	public MyFrameRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFrameRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		// The cast requires an Activity context, and any other context throws ClassCastException
		// here.
		Activity context = (Activity) getContext();
		Rect rect = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible display frame is taken as the status bar height.
		int statusBarHeight = rect.top;
		// 屏幕高度
		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		// 计算差值
		int diff = screenHeight - statusBarHeight - height;
		LogUtils.e("diff:" + diff);
		// Example: screen 1920, status bar 60 and offered height 1000 give diff 860, above 128, so
		// open is reported, while height 1860 gives 0 and closed. The listener may hear the same
		// state many times.
		if (null != mListener) {
			// 默认阀值设置为128
			mListener.onKeyboardStateChanged(diff > 128 ? true : false);
		}
		// The listener runs before the real measure, which still uses the original specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnKeyboardChangedListener(OnKeyboardChangedListener listener) {
		mListener = listener;
	}

	public interface OnKeyboardChangedListener {
		void onKeyboardStateChanged(boolean open);
	}

}
