// Replacement for the sliding tutorial library's PageSupportFragment (the library is not served).
package com.cleveroad.slidingtutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One tutorial page: inflates getLayoutResId() and shifts the views of getTransformItems() while
 * the page is swiped.
 */
public abstract class PageSupportFragment extends Fragment {
    private TransformItem[] transformItems;

    protected abstract int getLayoutResId();

    protected abstract TransformItem[] getTransformItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * position runs from 0 (page centred) to -1 (gone left, the user swiped forward) or 1 (gone
     * right). A LEFT_TO_RIGHT view moves right relative to the page as the user swipes forward.
     */
    void transformPage(View page, float position) {
        if (transformItems == null) {
            transformItems = getTransformItems();
        }
        for (TransformItem item : transformItems) {
            float shift = -position * page.getWidth() * item.getShiftCoefficient();
            page.findViewById(item.getViewId())
                    .setTranslationX(item.getDirection() == Direction.LEFT_TO_RIGHT ? shift : -shift);
        }
    }
}
