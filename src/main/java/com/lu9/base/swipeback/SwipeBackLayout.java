/*
 * Frame layout that takes over an activity's content. attachToActivity moves the decor's first
 * child inside it, ViewDragHelper turns drags on that content into movement, and drawChild paints
 * a fading shadow on the side being dragged. SwipeBackCallback is built with this layout and
 * supplies the drag rules. The package-visible fields are state that same-package code can read
 * and write. scrollToFinishActivity uses the same settle path as a released drag, but without a
 * finger.
 */
package com.lu9.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 包住Activity整个界面的布局, 从开启的边缘拖动内容即可关闭Activity.
 * 拖拽的规则在 {@link SwipeBackCallback} 里, 边缘标志: 1 左边, 2 右边, 8 下边.
 */
public class SwipeBackLayout extends FrameLayout {

    /** 开启拖拽的边缘. */
    int edgeFlag;
    /** 当前正在拖拽的边缘. */
    int trackingEdge;
    /**
     * Package-visible list of SwipeListener instances; this class only creates it and never adds
     * to it.
     */
    List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    /** 内容移出的比例, 到1时关闭Activity. */
    float scrollPercent;
    /** 松手时超过这个比例就滑出关闭. */
    float scrollThreshold = 0.3f;
    Drawable shadowLeft;
    Drawable shadowRight;
    Drawable shadowBottom;
    /**
     * Built in the constructor with this layout as parent, so the edge size starts at 20dp and no
     * edge is tracked until setEdgeTrackingEnabled is called.
     */
    final ViewDragHelper dragHelper;
    /**
     * contentView and activity stay null until attachToActivity runs; scrollToFinishActivity needs
     * activity to be set.
     */
    View contentView;
    int contentLeft;
    int contentTop;
    Activity activity;
    private boolean enable = true;
    /**
     * Reused for every shadow draw, so no Rect is allocated per frame.
     */
    private final Rect childRect = new Rect();

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = new ViewDragHelper(this, new SwipeBackCallback(this));
        // 12dp converted to px, for example 24 px at density 2; it becomes each shadow's intrinsic
        // width and height.
        int shadowSize = (int) (12 * getResources().getDisplayMetrics().density);
        shadowLeft = shadow(GradientDrawable.Orientation.RIGHT_LEFT, shadowSize);
        shadowRight = shadow(GradientDrawable.Orientation.LEFT_RIGHT, shadowSize);
        shadowBottom = shadow(GradientDrawable.Orientation.TOP_BOTTOM, shadowSize);
    }

    private static Drawable shadow(GradientDrawable.Orientation orientation, int size) {
        // A darker start colour fades to fully transparent. Each orientation puts the dark end
        // against the content: the left shadow is dark on its right side, the right shadow on its
        // left side, and the bottom shadow on its top side.
        GradientDrawable d = new GradientDrawable(orientation, new int[] {0x44000000, 0x00000000});
        d.setSize(size, size);
        return d;
    }

    /** 把Activity的DecorView的第一个子View移进本布局, 再把本布局放进DecorView. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Call this once, after setContentView. A second call would find this layout as the
        // decor's first child and try to add it into itself.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        // Inserting at index 0 puts this layout back where the content used to be in the decor's
        // child order.
        decor.addView(this, 0);
    }

    /**
     * The flags use the same bits as getEdgesTouched: 1 left, 2 right, 8 bottom.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edgeFlag = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEdgeSize(int size) {
        dragHelper.setEdgeSize(size);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** 把内容从左边滑出屏幕, 滑完后由 SwipeBackCallback 关闭Activity; 没有宽度可滑时直接关闭. */
    public void scrollToFinishActivity() {
        // A trackingEdge of 1 makes drawChild use the left shadow during the slide. The target
        // left is the width plus the shadow width plus 10, so both the content and its shadow
        // leave the screen; for example 1080 + 24 + 10 = 1114. The activity finishes at once when
        // there is no width, or when smoothSlideViewTo returns false because the content already
        // sits at the target.
        int width = contentView == null ? 0 : contentView.getWidth();
        trackingEdge = 1;
        if (width == 0 || !dragHelper.smoothSlideViewTo(contentView,
                width + shadowLeft.getIntrinsicWidth() + 10, 0)) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When enabled, this returns true only after the helper has captured a drag, so ordinary
        // touches reach the children until then.
        return enable && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming here after ACTION_DOWN.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // layout() overwrites offsets that the drag helper applied, so the content is placed
            // at the stored contentLeft and contentTop instead of at 0. Other children are not
            // positioned here.
            contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // Shadows are drawn only while dragging or settling; when idle only the content is drawn.
        if (child == contentView && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            child.getHitRect(childRect);
            // Bits are tested left, then right, then bottom, so exactly one shadow is drawn even
            // if trackingEdge has several bits set.
            if ((trackingEdge & 1) != 0) {
                // The shadow spans the content's height and ends at its left edge; for example,
                // content at left 300 with a 24 px shadow gives bounds from 276 to 300.
                shadowLeft.setBounds(childRect.left - shadowLeft.getIntrinsicWidth(), childRect.top,
                        childRect.left, childRect.bottom);
                shadowLeft.draw(canvas);
            } else if ((trackingEdge & 2) != 0) {
                shadowRight.setBounds(childRect.right, childRect.top,
                        childRect.right + shadowRight.getIntrinsicWidth(), childRect.bottom);
                shadowRight.draw(canvas);
            } else if ((trackingEdge & 8) != 0) {
                shadowBottom.setBounds(childRect.left, childRect.bottom, childRect.right,
                        childRect.bottom + shadowBottom.getIntrinsicHeight());
                shadowBottom.draw(canvas);
            }
        }
        return ret;
    }
}
