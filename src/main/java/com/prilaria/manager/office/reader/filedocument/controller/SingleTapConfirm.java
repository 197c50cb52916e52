/*
 * Gesture listener whose onSingleTapUp always returns true, so each completed single tap counts as
 * handled.
 */
package com.prilaria.manager.office.reader.filedocument.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
