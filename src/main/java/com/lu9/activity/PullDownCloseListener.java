package com.lu9.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lu9.utils.LogUtils;

/**
 * Touch listener for the product detail view that closes the activity's drawer when the user drags
 * down far enough while the view is scrolled to the top. The fields carry positions between the
 * down, move and up events of one gesture.
 */
class PullDownCloseListener implements View.OnTouchListener {
    private int downRawY;
    private int moveRawY;
    /**
     * startY is the raw Y at the first move event of a gesture. firstMove stays true until that
     * event is seen. Only a release that does not close the drawer sets firstMove back to true.
     */
    int startY;
    private int startScrollY;
    boolean firstMove;
    int scrollYAtMove;
    private int touchStartIndex;
    final GoodsDetailsNewSkuActivity activity;

    PullDownCloseListener(GoodsDetailsNewSkuActivity activity) {
        this.activity = activity;
        firstMove = true;
        scrollYAtMove = 10;
        touchStartIndex = -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int moveY;
        int scrollY;
        int moveYDown;
        boolean result = false;
        switch (event.getAction()) {
            // 按下时记下手指在滑动的view的滚动条的位置
            case MotionEvent.ACTION_DOWN:
                startScrollY = v.getScrollY();
                downRawY = (int) event.getRawY();
                break;
            // 执行滑动操作
            case MotionEvent.ACTION_MOVE:
                // 获得在滑动过程中滑动的view中滚动条的位置
                moveRawY = (int) event.getRawY();
                // The first move of a gesture only records startY. The scroll position is read
                // from the second move onward.
                if (!firstMove) {
                    scrollYAtMove = v.getScrollY();
                }
                // A move closes the drawer in two cases. In the first, the gesture began at scroll
                // 0 and is now at least 200 px below the touch point. In the second, it is at
                // least 200 px below the touch point but no more than 200 px below the first move
                // point. Example for the second case: down at 300, first move at 320, now at 520
                // gives moveYDown 220 and moveY 200, so the drawer closes.
                moveYDown = moveRawY - downRawY;
                moveY = moveRawY - startY;
                // 如果滑动到了顶部，且接着往下滑动的距离大于200，就关闭
                if (startScrollY == 0 && moveYDown >= 200 && scrollYAtMove == 0 && !firstMove) {
                    activity.drawer.animateClose();
                    result = true;
                } else if (moveYDown >= 200 && scrollYAtMove == 0 && !firstMove && moveY <= 200) {
                    activity.drawer.animateClose();
                    result = true;
                } else if (firstMove) {
                    startY = (int) event.getRawY();
                    firstMove = false;
                }
                break;
            // 执行抬起操作
            case MotionEvent.ACTION_UP:
                int moveY2 = (int) event.getRawY();
                scrollY = v.getScrollY();
                // On release the distance is measured from the first move point, not from the
                // touch point. For example, startY 400 and a release at 650 gives 250, which
                // closes the drawer.
                moveYDown = moveY2 - startY;
                // 如果在滑动中最终滚动的位置等于最顶部，且与最初的时候的距离大于200，就执行关闭操作
                if (scrollY == 0 || scrollY < 0) {
                    if (moveYDown >= 200) {
                        activity.drawer.animateClose();
                        result = true;
                    } else {
                        firstMove = true;
                    }
                } else {
                    firstMove = true;
                }
                break;
            default:
                LogUtils.e("执行到了default!");
                break;
        }
        return result;
    }
}
