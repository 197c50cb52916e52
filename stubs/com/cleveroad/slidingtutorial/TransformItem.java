// Replacement for the sliding tutorial library's TransformItem (the library is not served).
package com.cleveroad.slidingtutorial;

/**
 * A view of a tutorial page that shifts by shiftCoefficient times the page's swipe distance.
 */
public final class TransformItem {
    private final int viewId;
    private final Direction direction;
    private final float shiftCoefficient;

    private TransformItem(int viewId, Direction direction, float shiftCoefficient) {
        this.viewId = viewId;
        this.direction = direction;
        this.shiftCoefficient = shiftCoefficient;
    }

    public static TransformItem create(int viewId, Direction direction, float shiftCoefficient) {
        return new TransformItem(viewId, direction, shiftCoefficient);
    }

    int getViewId() {
        return viewId;
    }

    Direction getDirection() {
        return direction;
    }

    float getShiftCoefficient() {
        return shiftCoefficient;
    }
}
