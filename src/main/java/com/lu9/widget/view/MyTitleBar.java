/*
 * A title bar with left, center and right slots, each a RelativeLayout holding a TextView and an
 * ImageView inflated from my_titlebar. Each text or image setter makes its slot visible and shows
 * one of the two children while hiding the other. Click listeners attach to the whole slot, not to
 * a child. The setters that take a resource id resolve it and delegate to the matching String or
 * drawable form.
 */
package com.lu9.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

/**
 * 自定义TitleBar(标题栏)
 * */
public class MyTitleBar extends LinearLayout {
	private RelativeLayout mRlLeft;
	private RelativeLayout mRlRight;
	private RelativeLayout mRlCenter;
	

	private TextView mTvLeft;
	private TextView mTvRight;
	private TextView mTvCenter;

	private ImageView mIvLeft;
	private ImageView mIvRight;
	private ImageView mIvCenter;

	private View mRootView;

	public MyTitleBar(Context context) {
		super(context);
		initView();
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * The children are searched inside their own slot rather than from the root, so each id must
	 * sit under its matching rl_title container, or the lookup returns null and the later setters
	 * fail.
	 */
	private void initView(){
		mRootView = View.inflate(getContext(), R.layout.my_titlebar, this);
		mRlCenter = (RelativeLayout) mRootView.findViewById(R.id.rl_title_center);
		mTvCenter = (TextView) mRlCenter.findViewById(R.id.tv_title_center);
		mIvCenter = (ImageView) mRlCenter.findViewById(R.id.iv_title_center);
		
		mRlLeft = (RelativeLayout) mRootView.findViewById(R.id.rl_title_left);
		mTvLeft = (TextView) mRlLeft.findViewById(R.id.tv_title_left);
		mIvLeft = (ImageView) mRlLeft.findViewById(R.id.iv_title_left);
		
		mRlRight = (RelativeLayout) mRootView.findViewById(R.id.rl_title_right );
		mTvRight = (TextView) mRlRight.findViewById(R.id.tv_title_right);
		mIvRight = (ImageView) mRlRight.findViewById(R.id.iv_title_right);
	}

	//获取左边的整体部分,点击处理逻辑
	public RelativeLayout getLeftAll() {
		// Returns the same view as getRlLeft.
		return mRlLeft;
	}
	
	//获取右边的整体部分,点击处理逻辑
	public RelativeLayout getRightAll() {
		// Returns the same view as getRlRight.
		return mRlRight;
	}
	public RelativeLayout getRlCenter() {
		return mRlCenter;
	}

	public RelativeLayout getRlLeft() {
		return mRlLeft;
	}

	public RelativeLayout getRlRight() {
		return mRlRight;
	}

	public TextView getTvCenter() {
		return mTvCenter;
	}

	public TextView getTvLeft() {
		return mTvLeft;
	}

	public TextView getTvRight() {
		return mTvRight;
	}
	public void setCenterImg(int resid) {
		showCenter(true);
		mIvCenter.setVisibility(View.VISIBLE);
		mTvCenter.setVisibility(View.GONE);
		// setBackground applies the drawable as the view background, not its image source, so it
		// stretches to the view bounds; the method needs API level 16 or above.
		mIvCenter.setBackground(getContext().getResources().getDrawable(resid));
	}
	public void setCenterText(int resid) {
		setCenterText(getContext().getResources().getString(resid));
	}

	public void setCenterText(String text) {
		showCenter(true);
		mIvCenter.setVisibility(View.GONE);
		mTvCenter.setVisibility(View.VISIBLE);
		// Empty or null text keeps the previous text, but the text view is still shown.
		if (!TextUtils.isEmpty(text)) {
			mTvCenter.setText(text);
		}
	}
	
	public void setLeftImg(int resid) {
		showLeft(true);
		mIvLeft.setVisibility(View.VISIBLE);
		mTvLeft.setVisibility(View.GONE);
		mIvLeft.setBackground(getContext().getResources().getDrawable(resid));
	}

	public void setLeftText(int resid) {
		setLeftText(getContext().getResources().getString(resid));
	}

	public void setLeftText(String text) {
		showLeft(true);
		mIvLeft.setVisibility(View.GONE);
		mTvLeft.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(text)) {
			mTvLeft.setText(text);
		}
	}

	public void setOnCenterClickListener(final View.OnClickListener listener) {
		// A null listener is ignored, so passing null can't remove a listener already set.
		if (listener != null) {
			LogUtils.e("设置中间布局的点击监听器!");
			mRlCenter.setOnClickListener(listener);
		}
	}

	public void setOnLeftClickListener(final View.OnClickListener listener) {
		if (listener != null) {
			mRlLeft.setOnClickListener(listener);
		}
	}

	public void setOnRightClickListener(final View.OnClickListener listener) {
		if (listener != null) {
			mRlRight.setOnClickListener(listener);
		}
	}
	
	public void setRightImg(int resid) {
		showRight(true);
		mIvRight.setVisibility(View.VISIBLE);
		mTvRight.setVisibility(View.GONE);
		// Unlike the left and center images, this slot resolves its drawable through
		// UIUtils.getDrawable.
		mIvRight.setBackground(UIUtils.getDrawable(resid));
	}

	public void setRightText(int resid) {
		setRightText(getContext().getResources().getString(resid));
	}

	public void setRightText(String text) {
		showRight(true);
		mIvRight.setVisibility(View.GONE);
		mTvRight.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(text)) {
			mTvRight.setText(text);
		}
	}

	//设置标题栏背景颜色
	public void setTitleBackgroudColor(int colorresid){
		// mRootView is this bar, because inflate returns the root it is given, so the whole bar
		// takes the color.
		mRootView.setBackgroundColor(getResources().getColor(colorresid));
	}
	
	/**
	 * Hiding a slot lasts only until the next text or image setter for that slot, which shows it
	 * again.
	 */
	public void showCenter(boolean istrue) {
		if (istrue) {
			mRlCenter.setVisibility(View.VISIBLE);
		} else {
			mRlCenter.setVisibility(View.GONE);
		}
	}

	public void showLeft(boolean istrue) {
		if (istrue) {
			mRlLeft.setVisibility(View.VISIBLE);
		} else {
			mRlLeft.setVisibility(View.GONE);
		}
	}

	public void showRight(boolean istrue) {
		if (istrue) {
			mRlRight.setVisibility(View.VISIBLE);
		} else {
			mRlRight.setVisibility(View.GONE);
		}
	}
}
