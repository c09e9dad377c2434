/*
 * Runnable that passes 0 to the setDragState method of the helper fixed at construction.
 */
package com.lu9.base.swipeback;

/**
 * 以参数0调用 ViewDragHelper.setDragState 的Runnable.
 */
class IdleSettleRunnable implements Runnable {
    final ViewDragHelper helper;

    IdleSettleRunnable(ViewDragHelper helper) {
        this.helper = helper;
    }

    @Override public void run() {
        helper.setDragState(0);
    }
}
