/*
 * Works as a state machine driven from dispatchTouchEvent. Finger movement adjusts pullDownY (head
 * side, 0 or more) or pullUpY (foot side, 0 or less), and onLayout shifts all three children by
 * their sum, so the head slides in from above and the foot from below. changeState keeps the
 * status texts in step with state. finish moves to DONE and, 500 ms later, closes everything and
 * returns to INIT.
 */
package com.lu9.widget.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-down-to-refresh and pull-up-to-load-more around a Pullable content view. The layout holds
 * a refresh head, the content and a load-more foot, in that order; with only the content, plain
 * text head and foot are made. Pulling the content past the head's height (or the foot's) and
 * letting go calls OnRefreshListener.onRefresh (or onLoadMore) and holds the head (or foot) open
 * until refreshFinish (or loadmoreFinish) is called; 0 there means success.
 */
public class PullToRefreshLayout extends ViewGroup {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	/**
	 * DONE blocks new pulls while the result text is shown.
	 */
	private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3,
			LOADING = 4, DONE = 5;
	/**
	 * Finger movement is halved: a 100 px drag moves the content 50 px.
	 */
	private static final float RESISTANCE = 2f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRefreshListener listener;
	private int state = INIT;
	private View headView, contentView, footView;
	private float pullDownY, pullUpY;
	private float lastY;
	private boolean pulling;

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends a refresh; the head shows the result briefly, then closes. */
	public void refreshFinish(int refreshResult) {
		setStatus(headView, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		finish();
	}

	/** Ends a load-more; the foot shows the result briefly, then closes. */
	public void loadmoreFinish(int refreshResult) {
		setStatus(footView, refreshResult == SUCCEED ? "加载成功" : "加载失败");
		finish();
	}

	private void finish() {
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullDownY = 0;
				pullUpY = 0;
				changeState(INIT);
				requestLayout();
			}
		}, 500);
	}

	private void changeState(int to) {
		state = to;
		switch (to) {
		case INIT:
			setStatus(headView, "下拉刷新");
			setStatus(footView, "上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			setStatus(headView, "释放立即刷新");
			break;
		case REFRESHING:
			setStatus(headView, "正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			setStatus(footView, "释放立即加载");
			break;
		case LOADING:
			setStatus(footView, "正在加载...");
			break;
		}
	}

	/** Shows a text in the head or foot, or in its first TextView child. */
	private static void setStatus(View holder, String text) {
		if (holder instanceof TextView) {
			((TextView) holder).setText(text);
		} else if (holder instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) holder;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof TextView) {
					((TextView) group.getChildAt(i)).setText(text);
					return;
				}
			}
		}
	}

	private TextView makeStatusView() {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Three or more children are taken by index as head, content and foot. Otherwise child 0
		// is the content and generated head and foot views are inserted around it, so later code
		// always has a non-null head and foot.
		if (getChildCount() >= 3) {
			headView = getChildAt(0);
			contentView = getChildAt(1);
			footView = getChildAt(2);
		} else {
			contentView = getChildAt(0);
			headView = makeStatusView();
			footView = makeStatusView();
			addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		changeState(INIT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Head and foot take the full width and whatever height they want; those heights set the
		// pull thresholds and the open size during a job.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		headView.measure(exactWidth, unspecified);
		footView.measure(exactWidth, unspecified);
		int height;
		if (contentView == null) {
			height = resolveSize(0, heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
			contentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			contentView.measure(exactWidth, heightMeasureSpec);
			height = contentView.getMeasuredHeight();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offset = (int) (pullDownY + pullUpY);
		int width = r - l;
		// The head's bottom sits at the offset, so at rest the head lies fully above the view.
		headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
		int contentBottom = offset;
		if (contentView != null) {
			contentBottom = offset + contentView.getMeasuredHeight();
			contentView.layout(0, offset, width, contentBottom);
		}
		footView.layout(0, contentBottom, width, contentBottom + footView.getMeasuredHeight());
	}

	/** How far the content must be pulled before letting go starts the job: the head's (foot's) height, at least 48dp. */
	private float pullDistance(View holder) {
		return Math.max(holder.getMeasuredHeight(), 48 * getResources().getDisplayMetrics().density);
	}

	private boolean canPullDown() {
		return contentView instanceof Pullable && ((Pullable) contentView).canPullDown();
	}

	private boolean canPullUp() {
		return contentView instanceof Pullable && ((Pullable) contentView).canPullUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY still advances in DONE, so a drag that goes on after DONE ends does not jump.
			float dy = (ev.getY() - lastY) / RESISTANCE;
			lastY = ev.getY();
			if (state == DONE) {
				break;
			}
			// A pull that is already open keeps the gesture. A new pull-down starts only when
			// moving down, with no pull-up open, no load running, and content that reports it can
			// be pulled down.
			if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != LOADING && canPullDown())) {
				// Clamped between 0 and the view's height. With a 120 px head at density 3, the
				// threshold is max(120, 144) = 144, so RELEASE_TO_REFRESH comes after 288 px of
				// finger movement.
				pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
				// During a refresh the head keeps its text, and moving it does not change state.
				if (state != REFRESHING) {
					changeState(pullDownY >= pullDistance(headView) ? RELEASE_TO_REFRESH : INIT);
				}
				pulling = true;
			} else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && canPullUp())) {
				pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy));
				if (state != LOADING) {
					changeState(-pullUpY >= pullDistance(footView) ? RELEASE_TO_LOAD : INIT);
				}
				pulling = true;
			}
			// pulling is reset only on ACTION_DOWN, so once a pull starts, the content receives a
			// cancel for every later move of that gesture.
			if (pulling) {
				requestLayout();
				// The content does not scroll while it is being pulled.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release starts the job only if the threshold was crossed; a shorter pull springs
			// back.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				if (listener != null) {
					listener.onLoadMore(this);
				}
			}
			// An open head or foot stays open only while its job runs.
			pullDownY = state == REFRESHING || (state == DONE && pullDownY > 0) ? headView.getMeasuredHeight() : 0;
			pullUpY = state == LOADING || (state == DONE && pullUpY < 0) ? -footView.getMeasuredHeight() : 0;
			requestLayout();
			break;
		}
		// Always returns true, so this layout keeps receiving the whole gesture while its children
		// still see it through super.
		super.dispatchTouchEvent(ev);
		return true;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
