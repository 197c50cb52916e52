/*
 * One lazily made shared instance builds a TranslateAnimation along a single axis and passes it to
 * slide, which sets the duration and visibility and starts it on the view.
 */
package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides views in and out: the "Visiable" methods show the view and move it from one offset to
 * the other; the "Gone" method moves it and hides it when the move ends.
 */
public class AnimUtil {
    private static AnimUtil instance;

    public static AnimUtil getInstance() {
        if (instance == null) {
            instance = new AnimUtil();
        }
        return instance;
    }

    /**
     * Offsets are pixels from the view's laid-out place: from -300 to 0 slides it in from 300 px
     * to the left.
     */
    public void animationTranslateXVisiable(View view, float from, float to, long duration) {
        slide(view, new TranslateAnimation(from, to, 0, 0), duration, View.VISIBLE);
    }

    public void animationTranslateYVisiable(View view, float from, float to, long duration) {
        slide(view, new TranslateAnimation(0, 0, from, to), duration, View.VISIBLE);
    }

    public void animationTranslateYGone(View view, float from, float to, long duration) {
        slide(view, new TranslateAnimation(0, 0, from, to), duration, View.GONE);
    }

    private void slide(final View view, Animation animation, long duration, final int visibility) {
        animation.setDuration(duration);
        // VISIBLE is set before the start so the view is seen throughout; GONE waits for
        // onAnimationEnd, so the view stays on screen while it slides away.
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
