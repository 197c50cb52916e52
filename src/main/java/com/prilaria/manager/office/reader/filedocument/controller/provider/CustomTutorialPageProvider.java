/*
 * Supplies tutorial pages to the sliding tutorial library. It creates a new fragment on every
 * request and cycles through three page classes by position, so any non-negative position maps to
 * one of them.
 */
package com.prilaria.manager.office.reader.filedocument.controller.provider;

import androidx.fragment.app.Fragment;

import com.cleveroad.slidingtutorial.TutorialPageProvider;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.FirstCustomPageSupportFragment;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.SecondCustomPageSupportFragment;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.ThirdCustomPageSupportFragment;

public class CustomTutorialPageProvider implements TutorialPageProvider<Fragment> {
    private static final int ACTUAL_PAGES_COUNT = 3;

    public CustomTutorialPageProvider() {
    }

    @Override
    public Fragment providePage(int position) {
        // Position modulo 3 maps 0, 3 and 6 to the first page, 4 to the second and 5 to the third.
        // A negative position keeps its sign in Java (for example, -1 % 3 is -1), so it reaches
        // the default branch and throws.
        switch (position % ACTUAL_PAGES_COUNT) {//work as cycle
            case 0:
                return new FirstCustomPageSupportFragment();
            case 1:
                return new SecondCustomPageSupportFragment();
            case 2:
                return new ThirdCustomPageSupportFragment();
            default:
                throw new IllegalArgumentException("Unknown position: " + position % ACTUAL_PAGES_COUNT);
        }
    }
}
