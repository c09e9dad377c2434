/*
 * A panel with a tab header and a grid of second-level categories that slides open and closed.
 * toggleAnim flips isClosed and plays the open or close animation on the back tab. The close
 * animation's end listener hides the back tab and the grid, and toggleAnim reads that visibility
 * to skip a repeated open or close. setCategoryList installs the list, a new adapter and the grid
 * parent's height. Tapping a grid item starts SecondClassifyActivity with that category's sid and
 * title.
 */
package com.lu9.widget.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.SecondClassifyActivity;
import com.lu9.bean.HomeDataBean.Data.FirstCategoryArray.SecondCategoryArray;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.LargeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的电影效果控件
 * */
public class TVEffectView extends FrameLayout {
	protected static final String TAG = "TVEffectView";

	private ImageView mIvBg;
	private RelativeLayout mRlBgTab;
	private RelativeLayout mRlFeTab;
	private LargeGridView mCategory;
	private View mRootView;
	private TextView mTvTabName;
	private TextView mTvForeTabName;

	private Animation openAnim;
	private Animation closeAnim;
	/**
	 * Holds whichever of openAnim or closeAnim toggleAnim last started.
	 */
	private Animation currentaAnim;

	/**
	 * true while the panel is closed, so the next toggleAnim call opens it; false while it is open,
	 * so the next call closes it. It starts true, so the first call opens.
	 */
	public boolean isClosed = true; // 面板是否收起
	/**
	 * Read by MyAdapter on every call; setCategoryList swaps in the caller's list by reference.
	 */
	List<SecondCategoryArray> categoryList = new ArrayList<SecondCategoryArray>();

	public TVEffectView(Context context) {
		super(context);
		initAnim(); //加载动画文件
		initView();
	}

	public TVEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnim(); //加载动画文件
		initView();
	}

	public TVEffectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnim(); //加载动画文件
		initView();
	}
	
	private void initAnim() {
		// anim_down plays when opening and anim_up when closing.
		openAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_down);
		closeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_up);
		closeAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for the end of the close animation, so the views stay visible while
				// they slide, and toggleAnim treats GONE as already closed.
				mRlBgTab.setVisibility(View.GONE);
				mCategory.setVisibility(View.GONE);
			}
		});
	}

	private void initView() {
		mRootView = View.inflate(getContext(), R.layout.view_tv_effect, this);
		mRlFeTab = (RelativeLayout) mRootView
				.findViewById(R.id.rl_fore_tab_parent);
		mRlBgTab = (RelativeLayout) mRootView
				.findViewById(R.id.rl_back_tab_parent);
		mCategory = (LargeGridView) mRootView.findViewById(R.id.gv_category);

		mTvTabName = (TextView) mRootView.findViewById(R.id.tv_tab_name);
		mTvForeTabName = (TextView) mRootView
				.findViewById(R.id.tv_fore_tab_name);
		mIvBg = (ImageView) mRootView.findViewById(R.id.iv_tab_bg);
		
		// Returning false leaves every touch to the grid's normal handling.
		mCategory.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

	}
	
	public List<SecondCategoryArray> getCategoryList() {
		return categoryList;
	}
	
	//获取gridview中的条目个数
	public int getGdItemCount() {
		return categoryList.size();
	}
	
	//获取当前gridview高度
	public int getGdViewHeight(){
		return mCategory.getMeasuredHeight();
	}

	public ImageView getTitleView(){
		return mIvBg;
	}
	
	public LargeGridView getmCategory(){
		return mCategory;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public void toggleAnim() {
		if (isClosed) {
			//如果动画已经显示了就返回
			if (mRlBgTab.getVisibility() == View.VISIBLE) {
				LogUtils.i("动画已经显示了,不在显示");
				return;
			}
			// The views are made visible before the open animation starts, so it has something to
			// play on.
			mCategory.setVisibility(View.VISIBLE);
			mRlBgTab.setVisibility(View.VISIBLE);
			currentaAnim = openAnim;
			LogUtils.i("设置为开启动画");
		} else {
			//如果动画已经隐藏了就返回
			if (mRlBgTab.getVisibility() == View.GONE) {
				LogUtils.i("动画隐藏了,不在隐藏");
				return;
			}
			currentaAnim = closeAnim;

			LogUtils.i("设置为关闭动画");
		}
		// On the close path the views stay visible here; the animation's end listener hides them.
		mRlBgTab.startAnimation(currentaAnim);
		// The flag flips as soon as the animation starts, so a call made during a close sees
		// isClosed true while the back tab is still VISIBLE, and it returns.
		isClosed = (isClosed) ? false : true;
	}

	/**
	 * Changes only the flag, not visibility, so the next toggleAnim may return early through the
	 * visibility checks.
	 */
	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}

	public void setBgImg(Bitmap bm) {
		mIvBg.setImageBitmap(bm);
	}

	public void setCategoryList(List<SecondCategoryArray> list) {
		categoryList = list;
		MyAdapter adtapter = new MyAdapter();
		mCategory.setAdapter(adtapter);
		// The cast requires the grid's parent to be a RelativeLayout.
		RelativeLayout rl = (RelativeLayout) mCategory.getParent();
		ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
		
		//设置父布局的高度
		if(categoryList.size() <= 6){
			layoutParams.height = UIUtils.dip2px(138);
		}else{
			layoutParams.height  = LayoutParams.WRAP_CONTENT;
		}
		rl.setLayoutParams(layoutParams);
	}

	public void setTabText(String text) {
		mTvTabName.setText(text);
		mTvForeTabName.setText(text);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return categoryList.size();
		}

		@Override
		public Object getItem(int position) {
			return categoryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and ignores convertView, so rows are not reused.
			View v = View.inflate(getContext(), R.layout.item_gv_with_tab, null);
			TextView tv = (TextView) v.findViewById(R.id.gv_tv_tab);

			SecondCategoryArray secondCategoryBean = (SecondCategoryArray) getItem(position);
			// The id and title are copied into finals so the click listener opens the category
			// this row showed.
			final String sid = secondCategoryBean.sid;
			final String sTitle = secondCategoryBean.sTitle;
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtils.i("点击了二级菜单的条目  "+ "条目内容为:"
							+ ((TextView) v).getText().toString());
					//启动并显示二级分类的列表
					Intent intent = new Intent(getContext(),SecondClassifyActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("cid",sid);
					intent.putExtra("to_content",1);
					intent.putExtra("cname", sTitle);
					getContext().startActivity(intent);
					
				}
			});
			tv.setText(secondCategoryBean.sTitle);
			return v;
		}

	}
}
