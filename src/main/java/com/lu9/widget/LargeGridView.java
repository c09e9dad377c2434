/*
 * Grid view that reports the full height of all its rows instead of a scrolling window.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LargeGridView extends GridView {

    public LargeGridView(Context context) {
        super(context);
    }

    public LargeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the size bits of a MeasureSpec; AT_MOST
        // lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec);   
    }

}
