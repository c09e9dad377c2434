/*
 * Full-size overlay that shows either a loading view or an error view, driven directly by callers
 * rather than by its own load task. showPage records the state and sets the visibility of both
 * children. The showErroePage overloads switch to the error view and can also set its text or a
 * retry listener. If a retry listener is set, tapping the error text hides the error, switches to
 * loading and then calls that listener. The overlay consumes all touches, so views behind it get
 * none while it is visible.
 */
package com.lu9.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

public class Lu9LoadingPage extends FrameLayout {
	private int STATE_UNLOAD = 1;// 未加载
	int STATE_LOADING = 2;// 正在加载
	private int STATE_LOAD_ERROR = 4;// 加载失败
	private int STATE_LOAD_SUCCESSED = 5;// 加载成功
	private int CURRENT_STATE = STATE_UNLOAD;// 当前界面
	private TextView mTvLoadError;
	private View loadingView;
	View loadErrorView;
	// 创建一个布局参数
	private LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public Lu9LoadingPage(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		initLoadingPage();
	}

	public Lu9LoadingPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);
		initLoadingPage();
	}

	public Lu9LoadingPage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.TRANSPARENT);
		initLoadingPage();
	}

	private void initLoadingPage() {
		if (loadingView == null) {
			// 获取加载中界面
			loadingView = UIUtils.inflate(R.layout.page_loading);
			addView(loadingView, layoutParams);
		}
		if (loadErrorView == null) {
			loadErrorView = UIUtils.inflate(R.layout.page_load_error);
			mTvLoadError = (TextView)loadErrorView.findViewById(R.id.tv_load_error);
			// Without a repeatListener the tap only logs; the listener is set by
			// showErroePage(OnClickListener).
			mTvLoadError.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.e("点击了错误界面的重试提示文字!");
					if (repeatListener != null) {
						loadErrorView.setVisibility(View.GONE);
						showPage(STATE_LOADING);
						repeatListener.onClick(v);
					}
				}
			});
			addView(loadErrorView, layoutParams);
		}
		showPage(STATE_UNLOAD);
	}

	public void hideAll() {
		// Hides the whole frame. showPage changes only the children, so the frame stays hidden
		// until its own visibility is set again.
		this.setVisibility(View.GONE);
	}
	/* 隐藏当前状态对应的界面,显示另一个界面 */
	public void hideCurrentPage() {
		//错误界面
		if (loadErrorView != null) {
			// Flips visibility without changing the state, e.g. in LOADING the loading view goes
			// GONE and the error view becomes VISIBLE.
			loadErrorView.setVisibility(CURRENT_STATE == STATE_LOAD_ERROR ? View.GONE : View.VISIBLE);
		}
		//加载中界面
		if (loadingView != null) {
			loadingView.setVisibility((CURRENT_STATE == STATE_UNLOAD || CURRENT_STATE == STATE_LOADING) ? View.GONE : View.VISIBLE);
		}
	}
	OnClickListener repeatListener;
	///显示错误界面
	public void showErroePage(){
		showPage(STATE_LOAD_ERROR);
	}
	
	
	///显示错误界面
	public void showErroePage(String errorHint){
		showErroePage();
		// Called after showErroePage, so the error view is already visible; mTvLoadError is
		// assigned in initLoadingPage during construction.
		mTvLoadError.setText(errorHint);
	}
	
	
	public void showErroePage(OnClickListener listener){
		showErroePage();
		repeatListener = listener;
	}
	
	///显示加载中界面
	public void showLoadingPage() {
		showPage(STATE_LOADING);
	}
	
	public void showPage(int state) {
		CURRENT_STATE = state;
		//加载中界面
		if (loadingView != null) {
			loadingView.setVisibility((CURRENT_STATE == STATE_UNLOAD || CURRENT_STATE == STATE_LOADING) ? View.VISIBLE : View.GONE);
		}
		//错误界面
		if (loadErrorView != null) {
			loadErrorView.setVisibility((CURRENT_STATE == STATE_LOAD_ERROR) ? View.VISIBLE : View.GONE);
		}
	}
	
	//消费掉点击事件
	@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returning true claims every touch that reaches this frame.
			return true;
		}
	/**
	 * 加载结果的枚举
	 */
	public enum ResultState {
		STATE_ERROR(4), STATE_SUCCESSED(5);
		private int value;

		ResultState(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;// 返回结果
		}
	}

	/*显示**/
	public void show() {
		if (CURRENT_STATE == STATE_LOAD_ERROR || CURRENT_STATE == STATE_LOAD_SUCCESSED) {
			CURRENT_STATE = STATE_UNLOAD;
		}
		if (CURRENT_STATE == STATE_UNLOAD) {
		}
	}
}
