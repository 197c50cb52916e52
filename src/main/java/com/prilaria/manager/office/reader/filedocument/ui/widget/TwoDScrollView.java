/*
 * Lets one child be larger than this view and pans it with the finger in both axes. Layout
 * measures the child with no size limit, so it keeps its natural size. onInterceptTouchEvent
 * records the down point and takes the gesture once it moves past the touch slop. onTouchEvent
 * then scrolls by each step's distance, and both methods share lastX/lastY. scrollTo clamps every
 * scroll to the child's edges, including scrolls that come through scrollBy.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one child at its full size and scrolls it both ways by dragging.
 */
public class TwoDScrollView extends FrameLayout {
    /**
     * Minimum finger travel in pixels before a move counts as a drag rather than a tap, so taps
     * still reach the child.
     */
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public TwoDScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without its own params wraps its content instead of matching this view.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // UNSPECIFIED lets the child report its full size, for example a table wider than the
        // screen, instead of being squeezed to fit the parent.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // lastX/lastY are not updated on MOVE here, so each move is compared with the down
            // point. With a slop of 16 px, a 20 px sideways move sets dragging and steals the
            // gesture.
            dragging = Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving 10 px right gives lastX - x = -10, which scrolls left so that the
            // content follows the finger.
            scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming here. Resetting lastX/lastY on every
        // event makes each scroll step relative to the previous one.
        return true;
    }

    /** Keeps the scroll inside the child. */
    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The upper bound is the child's size minus this view's size: a child 800 px wide in a
            // 300 px view keeps x within 0..500. A child narrower than the view gives a negative
            // bound, and max(0, …) pins x to 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }
}
