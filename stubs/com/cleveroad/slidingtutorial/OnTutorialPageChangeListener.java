// Replacement for the sliding tutorial library's OnTutorialPageChangeListener (the library is not served).
package com.cleveroad.slidingtutorial;

/**
 * Told the page shown, or TutorialSupportFragment.EMPTY_FRAGMENT_POSITION when the tutorial ends.
 */
public interface OnTutorialPageChangeListener {
    void onPageChanged(int position);
}
