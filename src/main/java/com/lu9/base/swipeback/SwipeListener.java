package com.lu9.base.swipeback;

/**
 * 侧滑返回过程的监听, 由 {@link SwipeBackCallback} 通知.
 */
public interface SwipeListener {

    /** 拖拽状态改变: 0 静止, 1 拖拽中, 2 自动滑动中. */
    void onScrollStateChange(int state, float scrollPercent);

    /** 手指按在了开启的边缘上: 1 左边, 2 右边, 8 下边. */
    void onEdgeTouch(int edgeFlag);

    /** 滑动距离第一次超过 scrollThreshold. */
    void onScrollOverThreshold();
}
