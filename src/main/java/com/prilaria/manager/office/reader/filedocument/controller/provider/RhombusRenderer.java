/*
 * Draws each tutorial indicator as a square turned 45 degrees into a rhombus; instances come only
 * from create().
 */
package com.prilaria.manager.office.reader.filedocument.controller.provider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.cleveroad.slidingtutorial.Renderer;

public class RhombusRenderer implements Renderer {
    private static final float ANGLE_45 = 45f;

    public static RhombusRenderer create() {
        return new RhombusRenderer();
    }

    private RhombusRenderer() {
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull RectF rect, @NonNull Paint paint, boolean active) {
        // save and restore confine the rotation about the rect's center to this one draw, so later
        // drawing sees the canvas unchanged.
        canvas.save();
        canvas.rotate(ANGLE_45, rect.centerX(), rect.centerY());
        canvas.drawRect(rect, paint);
        canvas.restore();
    }
}
