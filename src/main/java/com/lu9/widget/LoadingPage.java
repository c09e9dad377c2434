/*
 * Abstract frame that switches between a loading view, an error view and a content view built by
 * the subclass while a background load runs. show() marks the page as loading and runs
 * loadDataResult on a pool thread. The result is applied on the main thread, where the state is
 * updated and showPage sets each child's visibility from it. onCreateSuccessedView builds the
 * content view on the first successful load, and that view is reused afterwards.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lu9.R;
import com.lu9.manager.ThreadManager;
import com.lu9.utils.UIUtils;

public abstract class LoadingPage extends FrameLayout {
	private int STATE_UNLOAD = 1;// 未加载
	private int STATE_LOADING = 2;// 正在加载
	private int STATE_LOAD_ERROR = 4;// 加载失败
	private int STATE_LOAD_SUCCESSED = 5;// 加载成功
	/**
	 * Holds one of the four state codes above; showPage derives every child's visibility from it.
	 */
	int CURRENT_STATE = STATE_UNLOAD;// 当前界面
	private View loadingView;
	private View loadErrorView;
	private View loadSuccessedView;
	// 创建一个布局参数
	private LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	// 加载成功后显示的View
	public abstract View onCreateSuccessedView();

	// 加载/取数据
	public abstract ResultState loadDataResult();

	public LoadingPage(Context context) {
		super(context);
		initLoadingPage();
	}

	public LoadingPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoadingPage();
	}

	public LoadingPage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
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
			addView(loadErrorView, layoutParams);
		}
		// Posted through runInMainThread, so the initial UNLOAD state shows the loading view on
		// the UI thread.
		showSafePage();
	}

	/*安全显示界面**/
	private void showSafePage() {
		UIUtils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				showPage();
			}
		});
	}

	/*控制加载界面显示的内容**/
	final void showPage() {
		if (loadingView != null) {
			loadingView
					.setVisibility((CURRENT_STATE == STATE_UNLOAD || CURRENT_STATE == STATE_LOADING) ? View.VISIBLE
							: View.GONE);
		}
		if (loadErrorView != null) {
			loadErrorView.setVisibility((CURRENT_STATE == STATE_LOAD_ERROR) ? View.VISIBLE : View.GONE);
		}

		// 当加载界面为空时且加载的状态为加载成功时就创建onCreateSuccessedView();
		if (loadSuccessedView == null && CURRENT_STATE == STATE_LOAD_SUCCESSED) {
			loadSuccessedView = onCreateSuccessedView();
			if (loadSuccessedView != null) {
				addView(loadSuccessedView, layoutParams);
			}
		}

		if (loadSuccessedView != null) {
			loadSuccessedView
					.setVisibility((CURRENT_STATE == STATE_LOAD_SUCCESSED) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 加载结果的枚举
	 */
	public enum ResultState {
		/**
		 * Values match STATE_LOAD_ERROR and STATE_LOAD_SUCCESSED, so the task can copy getValue()
		 * straight into CURRENT_STATE.
		 */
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
		// A finished load, error or success, is reset so that show() loads again. The state is
		// set to LOADING here, so a call made before a result arrives starts no other task.
		if (CURRENT_STATE == STATE_LOAD_ERROR || CURRENT_STATE == STATE_LOAD_SUCCESSED) {
			CURRENT_STATE = STATE_UNLOAD;
		}
		if (CURRENT_STATE == STATE_UNLOAD) {
			CURRENT_STATE = STATE_LOADING;
			ThreadManager.getShortPool().execute(new RunnableTask());
		}
	}

	class RunnableTask implements Runnable {

		@Override
		public void run() {
			// 加载数据
			final ResultState state = loadDataResult();

			UIUtils.runInMainThread(new Runnable() {

				@Override
				public void run() {
					if (state != null) {
						CURRENT_STATE = state.getValue(); // 相应的改变State,以至于可以自动显示对应的界面;
						showPage();
					} else {
						// A null result sets the state back to UNLOAD without calling showPage, so
						// the views keep their visibility and the next show() starts a new load.
						CURRENT_STATE = STATE_UNLOAD;
					}
				}
			});
		}
	}
}
