/*
 * Quintic ease-out: it moves fast at first and flattens out as t nears 1.
 */
package com.lu9.base.swipeback;

import android.view.animation.Interpolator;

/**
 * 缓冲效果的插值器，减速到0的时候趋于平缓.
 */
final class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Shifting to t-1 makes the curve run from 0 to 1. For example, t=0.5 gives (-0.5)^5+1 =
        // 0.96875.
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
