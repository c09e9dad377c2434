/*
 * Static helpers for looking up, hit-testing, detaching and re-laying-out views; none keeps state.
 */
package com.lu9.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {

    /**
     * The unchecked cast means a wrong T surfaces as a ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int idRes) {
        return (T) view.findViewById(idRes);
    }

    public static boolean isTouchInView(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw coordinates and getLocationOnScreen share screen space; edges are inclusive, so x
        // equal to left plus width counts as inside.
        if (location != null
                && (x >= location[0] && x <= location[0] + view.getWidth())
                && (y >= location[1] && y <= location[1] + view.getHeight())) {
            return true;
        }
        return false;
    }

    public static void removeSelfFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static void requestLayoutParent(View v, boolean root) {
        ViewParent util = v.getParent();
        // Climbs ancestors while they are Views; ancestors already awaiting layout are passed
        // over, and with root false the walk stops after the first one asked to lay out.
        while (util != null && util instanceof View) {
            if (!util.isLayoutRequested()) {
                util.requestLayout();
                if (!root) {
                    break;
                }
            }
            util = util.getParent();
        }
    }

}
