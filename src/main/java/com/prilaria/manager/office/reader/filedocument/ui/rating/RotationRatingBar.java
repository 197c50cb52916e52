/*
 * Spins a star one full turn about its own centre each time BaseRatingBar calls onStarChanged for
 * it, whether the star is filling or emptying.
 */
package com.prilaria.manager.office.reader.filedocument.ui.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * A BaseRatingBar whose stars turn a full circle as they fill or empty.
 */
public class RotationRatingBar extends BaseRatingBar {
    /**
     * Length of one turn in milliseconds, as RotateAnimation.setDuration expects.
     */
    private static final long ROTATION_DURATION = 300;

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStarChanged(View star) {
        // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the star's centre, so the star
        // turns in place instead of swinging around its top-left corner.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(ROTATION_DURATION);
        star.startAnimation(rotation);
    }
}
