/*
 * A ScrollView that intercepts a touch only when the normal ScrollView logic wants to and a
 * GestureDetector also sees a scroll that is mostly vertical, so horizontal drags stay with the
 * child views. It offers only the two-argument constructor and turns off the fading edge.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyTScrollView extends ScrollView
{
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyTScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Because && short-circuits, the detector only receives the events for which super already
        // returned true.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Returns true when the vertical step is larger; for example dx 5 and dy 12 gives true, so
         * the gesture may be taken.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // distanceX：在X坐标上移动的距离
            // DistanceY：在Y坐标上移动的距离
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
