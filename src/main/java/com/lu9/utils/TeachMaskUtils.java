/*
 * Shows one-time tutorial overlays on top of an activity. showTeachViewByTag uses a drawable id
 * both as the picture to load and, as a decimal string, as the preference key that records whether
 * the tutorial was seen. On first call it inflates the teach layout, adds it as the last child of
 * the content frame, and by default removes it and sets the flag on tap. When the caller passes
 * its own listener, this class neither removes the overlay nor stores the flag. showTeachView
 * instead adds a view as its own full-screen window and leaves removal to the callback.
 */
package com.lu9.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu9.R;
import com.squareup.picasso.Picasso;

public class TeachMaskUtils {

    /**
     * Each constant is a drawable resource id meant to be passed as pageTag; comparisons against
     * it pick per-page image margins.
     */
    public static int TEACH_BRAND_CARD = R.drawable.brand_card;
    public static int TEACH_MANAGER = R.drawable.manager;
    public static int TEACH_PERSONAL_INTEGRAL = R.drawable.personal_integral;
    public static int TEACH_GOODS_DETAIL = R.drawable.goods_detail;
    public static int TEACH_ORDER_CATE = R.drawable.order_cate;
    public static int TEACH_ZHUBO = R.drawable.zhubo;
    public static int TEACH_LIST_DETAILL_TEACH = R.drawable.list_detaill_teach;


    /**
     * 判断当前的Parent是否包含当前的子View
     *
     * @param parent
     * @param child
     * @return
     */
    private static boolean hasChild(ViewGroup parent, View child) {
        // Compares children by reference and stops at the first match; a parent with no children
        // gives false.
        boolean isHaha = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                isHaha = true;
                break;
            }
        }
        return isHaha;
    }

    /**
     * 展示一个WindowManager教学的View
     *
     * @param activity
     * @param view
     */
    public static void showTeachView(final Activity activity, final View view, final OnWindowManagerClick click) {
        // The activity's own WindowManager is used, so the view sits in a window tied to that
        // activity.
        final WindowManager windowManager = activity.getWindowManager();
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Width and height come from ScreenUtils, so the window covers the whole screen rather
        // than wrapping its content.
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ScreenUtils.getScreenHeight(activity);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Nothing here removes the view; the callback receives this same manager so it can call
        // removeView itself.
        windowManager.addView(view, layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the listener still makes the view clickable, so taps are
                // consumed and the overlay stays.
                if (click != null) {
                    click.onClick(windowManager, view);
                }
            }
        });
    }

    /**
     * 显示教学页面
     */
    public static void showTeachViewByTag(final Activity activity, final int pageTag, View.OnClickListener onClickListener) {
        // Missing key reads as false, so the first call for a tag shows the overlay and later
        // calls show nothing once the flag is stored.
        final boolean isShow = PrefUtils.getBoolean(pageTag + "", false);
        LogUtils.e("pageTag:" + pageTag);
        if (!isShow) {
            LogUtils.e("当前页面没有教学页面,显示教学页面");
            // Adding to the content frame last draws the overlay above every existing child of the
            // page.
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            final View teachView = activity.getLayoutInflater().inflate(R.layout.teach, null);
            teachView.setVisibility(View.VISIBLE);
            final ImageView imageView = (ImageView) teachView.findViewById(R.id.teach_iv);
            Picasso.with(activity).load(pageTag).fit().into(imageView);

            // The cast requires teach_iv's parent in the teach layout to be a RelativeLayout, or a
            // ClassCastException is thrown here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

            // Matches by id value; tags other than these three keep the margins from the layout.
            if (pageTag == TEACH_ZHUBO) {
                layoutParams.setMargins(0, UIUtils.dip2px(20), 0, 0);
            } else if (pageTag == TEACH_LIST_DETAILL_TEACH) {
                layoutParams.setMargins(0, UIUtils.dip2px(10), 0, 0);
            } else if (pageTag == TEACH_PERSONAL_INTEGRAL) {
                layoutParams.setMargins(0, UIUtils.dip2px(5), UIUtils.dip2px(5), 0);
            }

            imageView.setLayoutParams(layoutParams);

            if (onClickListener == null) {
                LogUtils.e("没有设置点击监听,默认移除当前的View!");
                teachView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("点击了,教学页面!");
                        // Removal is posted to the main thread, while the invalidate and the flag
                        // write below run at once on the tap.
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.removeView(teachView);
                                teachView.setVisibility(View.GONE);
                            }
                        });
                        rootView.postInvalidate();
                        // From here on the same pageTag makes every later call log and return.
                        PrefUtils.putBoolean(pageTag + "", true);
                    }
                });
            } else {
                // The caller's listener replaces the default, so dismissing the overlay and
                // recording the flag become its job.
                teachView.setOnClickListener(onClickListener);
            }
            rootView.addView(teachView);
        } else {
            LogUtils.e("当前页面已经教学过了!");
        }


    }

    /**
     * Callback for showTeachView, given the manager that added the view so the listener can remove
     * the window.
     */
    public interface OnWindowManagerClick {
        public void onClick(WindowManager windowManager, View view);
    }


}
