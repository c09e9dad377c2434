/*
 * Builds drawables in code: a filled rounded rectangle with a thin border, a pressed/normal state
 * list for clickable backgrounds, and a byte count for a bitmap drawable. Each method is
 * independent and returns a new object or value.
 */
package com.lu9.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

/**
 * 封装了跟Drawable相关的工具
 */
public class DrawableUtils {

    /**
     * 创建背景的drawable
     *
     * @param backColor 背景颜色
     * @param line      线颜色
     * @param radius    圆角幅度
     * @return
     */
    public static GradientDrawable createDrawable(int backColor, int line, int radius) {
        GradientDrawable tv_bg = new GradientDrawable();
        tv_bg.setGradientType(GradientDrawable.RECTANGLE);  //矩形
        tv_bg.setColor(backColor);
        // The stroke width is 1 pixel and the corner radius is taken as pixels, so both look
        // thinner on dense screens.
        tv_bg.setStroke(1, line); // //设边框线以及颜色
        tv_bg.setCornerRadius(radius); // 设置4个角的弧度
        return tv_bg;
    }

    /***
     * 创建选择器的drawable,点击有效果的背景
     *
     * @return
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable sld = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so pressed+enabled must come
        // before enabled. The empty set last catches disabled views, which then show the normal
        // drawable.
        sld.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        sld.addState(new int[]{android.R.attr.state_enabled}, normal);
        sld.addState(new int[]{}, normal);
        return sld;
    }

    /***
     * 获取图片的大小
     *
     * @param drawable
     * @return
     */
    public static int getDrawableSize(Drawable drawable) {
        int size = 0;
        // A null drawable counts as zero bytes.
        if (drawable == null) {
            size = 0;
        } else {
            // The cast accepts only BitmapDrawable. Any other Drawable type throws
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (Build.VERSION.SDK_INT >= 12)
                size = bitmap.getByteCount();
            else {
                // Before API 12, the size is row bytes times height. For example, a 100×50
                // ARGB_8888 bitmap has 400 row bytes, giving 20000 bytes.
                int Bytespersecond = bitmap.getRowBytes();
                int Bytescount = Bytespersecond * bitmap.getHeight();
                size = Bytescount;
            }
        }
        return size;
    }
}
