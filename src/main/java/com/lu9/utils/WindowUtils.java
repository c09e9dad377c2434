/*
 * Shows one full-screen overlay view through the system WindowManager and later removes it,
 * keeping all state in static fields so at most one popup is tracked at a time. showPopupWindow
 * inflates the layout through setUpView, saves the WindowManager and layout params, and adds the
 * view. hidePopupWindow removes that view, and unFocusPopupWindow rewrites the saved params' flags
 * while the popup is shown. Touch listeners on the inflated root and on its input child call
 * unFocusPopupWindow, and a key listener on the root hides the popup on back. isShown keeps the
 * view from being added twice or removed when nothing is shown.
 */
package com.lu9.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lu9.R;

/**
 * 弹出窗口的工具类
 */
public class WindowUtils {
    private static final String LOG_TAG = "WindowUtils";
    /**
     * After showPopupWindow, mView and view hold the same inflated view; hide uses mView and the
     * flag update uses view.
     */
    private static View mView = null;
    private static WindowManager mWindowManager = null;
    /**
     * Public and mutable, so other code can read or reset it; hide and unFocus do nothing while it
     * is false.
     */
    public static Boolean isShown = false;
    /**
     * Saved so unFocusPopupWindow can change the flags of the window already added.
     */
    private static WindowManager.LayoutParams params;
    private static View view;

    public WindowUtils() {
    }

    /**
     * 隐藏弹出框
     */
    public static void hidePopupWindow() {
        LogUtils.i("hide " + isShown + ", " + mView);
        if (isShown && (mView != null)) {
            LogUtils.i("hidePopupWindow");
            // Uses the WindowManager saved at show time; isShown is cleared afterwards so a later
            // show can add a fresh view.
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    /**
     * 设置窗口展示的布局
     */
    private static View setUpView(Context appContext) {
        LogUtils.i("setUp view");
        view = LayoutInflater.from(appContext).inflate(R.layout.inout_layout,
                null);

        // Touches that reach the input child set the popup's flags to FLAG_ALT_FOCUSABLE_IM alone.
        view.findViewById(R.id.input_content).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                LogUtils.e("触摸到了输入框外!");
                                unFocusPopupWindow(true);
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's normal touch
                        // handling still runs.
                        return false;
                    }
                });
        // Touches on the root restore the flags set by showPopupWindow, so the window stays
        // touchable and focusable and still receives the back key.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        LogUtils.e("触摸到了输入框中");
                        unFocusPopupWindow(false);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        LogUtils.e("按下返回键了!");
                        WindowUtils.hidePopupWindow();
                        // Returning true consumes the back key once the popup has been removed.
                        ret = true;
                        break;
                }
                return ret;
            }
        });
        return view;
    }

    /**
     * 展示出窗口提示
     */
    public static void showPopupWindow(final Context appContext) {
        if (isShown) {
            LogUtils.e("return cause already shown");
            return;
        }
        // Set before the window is built, so a second call returns at the check above.
        isShown = true;
        LogUtils.e("showPopupWindow");
        // 获取WindowManager
        mWindowManager = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(appContext);
        params = new WindowManager.LayoutParams();
        // 设置flag
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.flags = flags;

        // 不设置这个弹出框的透明遮罩显示为黑色
        params.format = PixelFormat.TRANSLUCENT;
        // FrameLayout要占满整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Both sizes are MATCH_PARENT, so the window fills the screen and the gravity only sets
        // the anchor edge.
        params.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mView, params);
        LogUtils.e("add view");
    }

    /**
     * 改变窗口的flags
     *
     * @param unFocus 不聚焦true
     */
    public static void unFocusPopupWindow(boolean unFocus) {
        // The new flags replace the old ones and are not combined with them, so
        // FLAG_NOT_TOUCH_MODAL is lost while unFocus is true. Does nothing when no popup is shown.
        LogUtils.i("hide " + isShown + ", " + mView);
        if (isShown && (mView != null)) {
            LogUtils.i("hidePopupWindow");
            // Example: unFocus true sets flags to FLAG_ALT_FOCUSABLE_IM alone; false puts back
            // FLAG_NOT_TOUCH_MODAL, the flag showPopupWindow set.
            if (unFocus)
                params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            else
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mWindowManager.updateViewLayout(view, params);
        }
    }
}
