/*
 * Activity whose whole window can be swiped away. onCreate creates a SwipeBackLayout, and
 * onPostCreate wraps the finished content in it. The public setters just delegate to that layout,
 * so they work only after super.onCreate has run.
 */
package com.lu9.base.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 可以侧滑返回的Activity: onPostCreate 时用 {@link SwipeBackLayout} 包住整个界面.
 */
public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout exists once super.onCreate returns, so a subclass may configure it in its own
        // onCreate; calling a setter before that reaches a null field.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By onPostCreate the subclass onCreate has set the content view, so the decor's first
        // child exists and can be moved into the layout.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** 是否允许手势滑动返回. */
    public void setSwipeBackEnable(boolean enable) {
        // The flag only gates touch handling in the layout; scrollToFinishActivity still slides
        // and finishes when gestures are off.
        swipeBackLayout.setEnableGesture(enable);
    }

    /** 可以开始拖拽的边缘宽度, 单位px. */
    public void setEdgeSize(int size) {
        swipeBackLayout.setEdgeSize(size);
    }

    /** 把界面滑出屏幕后关闭Activity. */
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
