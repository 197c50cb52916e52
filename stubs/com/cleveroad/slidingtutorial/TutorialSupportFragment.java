// Replacement for the sliding tutorial library's TutorialSupportFragment (the library is not served).
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through the fragments of getPageProvider() in a ViewPager, draws one indicator per page
 * with getRenderer(), shifts each page's TransformItems while swiping and reports the page shown
 * to the listener. Unless the pages cycle without end, one empty page follows the last: the
 * tutorial fades out while it slides in and EMPTY_FRAGMENT_POSITION is reported when it is reached.
 */
public abstract class TutorialSupportFragment extends Fragment {
    public static final int EMPTY_FRAGMENT_POSITION = -1;
    /** Stable for the process, so the pager's fragments find their container again on restore. */
    private static final int PAGER_ID = View.generateViewId();

    private OnTutorialPageChangeListener onTutorialPageChangeListener;
    private IndicatorView indicatorView;

    protected abstract int getPagesCount();

    protected abstract TutorialPageProvider<Fragment> getPageProvider();

    protected abstract Renderer getRenderer();

    /** Whether the pages cycle without end. */
    protected abstract boolean isInfiniteScroll();

    public void setOnTutorialPageChangeListener(OnTutorialPageChangeListener listener) {
        onTutorialPageChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final int pagesCount = getPagesCount();
        final boolean infinite = isInfiniteScroll();
        final TutorialPageProvider<Fragment> pageProvider = getPageProvider();
        final FrameLayout root = new FrameLayout(context);

        ViewPager viewPager = new ViewPager(context);
        viewPager.setId(PAGER_ID);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return !infinite && position == pagesCount ? new EmptyFragment() : pageProvider.providePage(position);
            }

            @Override
            public int getCount() {
                return infinite ? Integer.MAX_VALUE : pagesCount + 1;
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    if (fragment.getView() == page && fragment instanceof PageSupportFragment) {
                        ((PageSupportFragment) fragment).transformPage(page, position);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!infinite) {
                    // 1 up to the last page, fading to 0 as the empty page slides in.
                    root.setAlpha(Math.max(0f, Math.min(1f, pagesCount - position - positionOffset)));
                }
            }

            @Override
            public void onPageSelected(int position) {
                showPage(!infinite && position == pagesCount ? EMPTY_FRAGMENT_POSITION : position % pagesCount);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorView = new IndicatorView(context, getRenderer(), pagesCount);
        root.addView(indicatorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (indicatorView.size * 4), Gravity.BOTTOM));
        showPage(viewPager.getCurrentItem() % pagesCount);
        return root;
    }

    private void showPage(int page) {
        indicatorView.setActive(page);
        if (onTutorialPageChangeListener != null) {
            onTutorialPageChangeListener.onPageChanged(page);
        }
    }

    /** The blank page after the last one. */
    public static class EmptyFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /** A row of pagesCount indicators, centred; the active one opaque, the others faded. */
    private static class IndicatorView extends View {
        private final Renderer renderer;
        private final int count;
        private final float size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int active;

        IndicatorView(Context context, Renderer renderer, int count) {
            super(context);
            this.renderer = renderer;
            this.count = count;
            size = 8 * context.getResources().getDisplayMetrics().density;
        }

        void setActive(int active) {
            this.active = active;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Each indicator is followed by a gap of its own size.
            float left = (getWidth() - size * (2 * count - 1)) / 2f;
            float top = (getHeight() - size) / 2f;
            for (int i = 0; i < count; i++) {
                boolean isActive = i == active;
                paint.setColor(isActive ? Color.WHITE : 0x80FFFFFF);
                rect.set(left + 2 * i * size, top, left + 2 * i * size + size, top + size);
                renderer.draw(canvas, rect, paint, isActive);
            }
        }
    }
}
