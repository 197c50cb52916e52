// Replacement for the sliding tutorial library's Direction (the library is not served).
package com.cleveroad.slidingtutorial;

/**
 * Way a TransformItem's view moves, relative to its page, while the user swipes forward.
 */
public enum Direction {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
