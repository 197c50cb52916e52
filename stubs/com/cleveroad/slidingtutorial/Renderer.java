// Replacement for the sliding tutorial library's Renderer (the library is not served).
package com.cleveroad.slidingtutorial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws one page indicator into rect. The paint already holds the active or inactive colour.
 */
public interface Renderer {
    void draw(Canvas canvas, RectF rect, Paint paint, boolean isActive);
}
