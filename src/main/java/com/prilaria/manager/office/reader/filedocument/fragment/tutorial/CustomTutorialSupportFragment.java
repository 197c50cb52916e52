/*
 * Gives the sliding tutorial library a fixed page count, the page provider, the rhombus renderer
 * and an infinite-scroll flag read from the fragment's arguments. Page changes reach the host
 * because onAttach registers the host as the library's listener.
 */
package com.prilaria.manager.office.reader.filedocument.fragment.tutorial;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cleveroad.slidingtutorial.OnTutorialPageChangeListener;
import com.cleveroad.slidingtutorial.Renderer;
import com.cleveroad.slidingtutorial.TutorialPageProvider;
import com.cleveroad.slidingtutorial.TutorialSupportFragment;
import com.prilaria.manager.office.reader.filedocument.controller.provider.CustomTutorialPageProvider;
import com.prilaria.manager.office.reader.filedocument.controller.provider.RhombusRenderer;

/**
 * The first-start tutorial: CustomTutorialPageProvider's three pages with rhombus indicators.
 * Page changes go to the host, which must implement OnTutorialPageChangeListener.
 */
public class CustomTutorialSupportFragment extends TutorialSupportFragment {
    private static final String KEY_INFINITE_SCROLL = "infinite_scroll";
    private static final int PAGES_COUNT = 3;

    /**
     * @param infiniteScroll whether the pages cycle without end; otherwise swiping past the third
     *                       page ends the tutorial
     */
    public static CustomTutorialSupportFragment newInstance(boolean infiniteScroll) {
        // The flag travels in the arguments bundle, which Android restores when it re-creates the
        // fragment.
        Bundle args = new Bundle();
        args.putBoolean(KEY_INFINITE_SCROLL, infiniteScroll);
        CustomTutorialSupportFragment fragment = new CustomTutorialSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnTutorialPageChangeListener, or this cast throws
        // ClassCastException on attach.
        setOnTutorialPageChangeListener((OnTutorialPageChangeListener) context);
    }

    @Override
    protected int getPagesCount() {
        return PAGES_COUNT;
    }

    @Override
    protected TutorialPageProvider<Fragment> getPageProvider() {
        // Each call returns a new provider.
        return new CustomTutorialPageProvider();
    }

    @Override
    protected Renderer getRenderer() {
        return RhombusRenderer.create();
    }

    @Override
    protected boolean isInfiniteScroll() {
        // Requires the arguments set by newInstance; a fragment built any other way has none to
        // read.
        return getArguments().getBoolean(KEY_INFINITE_SCROLL);
    }
}
