// Replacement for the sliding tutorial library's TutorialPageProvider (the library is not served).
package com.cleveroad.slidingtutorial;

/**
 * Gives the page shown at a pager position.
 */
public interface TutorialPageProvider<T> {
    T providePage(int position);
}
