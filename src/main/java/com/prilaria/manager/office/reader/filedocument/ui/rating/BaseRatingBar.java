/*
 * Builds a row of five StarView children, and a click on each calls changeRating with that star's
 * 1-based position. Taps and setRating both go through changeRating. It stores the value and flips
 * the filled flag of each star whose state changes, then redraws that star and passes it to
 * onStarChanged. Last, it tells the listener on every call, even when nothing changed.
 */
package com.prilaria.manager.office.reader.filedocument.ui.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Five stars drawn in code. A tap on star n sets the rating to n and tells the listener with
 * fromUser true; setRating tells it with fromUser false.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private static final int STAR_SIZE_DP = 40;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Stars are square, 40 dp on a side, which is 120 px at density 3.
        int size = (int) (STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            // A final copy for the click listener, so the star at index 2 sets a rating of 3.
            final int rating = i + 1;
            StarView star = new StarView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRating(rating, true);
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public float getRating() {
        return mRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    private void changeRating(float rating, boolean fromUser) {
        mRating = rating;
        for (int i = 0; i < NUM_STARS; i++) {
            // The cast relies on the first five children being the stars added in the constructor.
            StarView star = (StarView) getChildAt(i);
            // A star is filled when its index is below the rating, so 2.5 fills three stars, 0
            // fills none and any value above 5 fills all five.
            boolean filled = i < rating;
            if (star.filled != filled) {
                star.filled = filled;
                star.invalidate();
                onStarChanged(star);
            }
        }
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    /**
     * Called for each star that has just been filled or emptied.
     */
    protected void onStarChanged(View star) {
    }

    /** A five-pointed star: filled amber when rated, grey outline otherwise. */
    private static class StarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean filled;

        StarView(Context context) {
            super(context);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The star spans 90% of the shorter half-size, 54 px on a 120 px view, leaving a
            // margin for the outline stroke.
            float outer = Math.min(cx, cy) * 0.9f;
            path.reset();
            // Ten corners, alternating outer and inner radius, starting at the top.
            for (int i = 0; i < 10; i++) {
                float radius = i % 2 == 0 ? outer : outer * 0.4f;
                // Corners are 36 degrees apart, starting at -90 degrees, which is straight up
                // because the y axis points down; on a 120 px view the first corner is at (60, 6).
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(filled ? 0xFFFFC107 : 0xFFBDBDBD);
            canvas.drawPath(path, paint);
        }
    }
}
