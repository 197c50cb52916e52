/*
 * Displays a PDF as a scrolling strip of page images. fromUri starts a Configurator whose setters
 * only record options. Its load() calls the private load, which opens the file with PDFBox,
 * computes a scale for each page and adds an empty ImageView of the scaled size per page inside a
 * vertical or horizontal scroll view. Each scroll event maps the viewport's middle to a page for
 * showPage, which renders the nearby pages, drops far ones and updates the handle and listeners.
 * The document stays open until the next load or until the view leaves its window.
 */
package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnLoadCompleteListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnPageChangeListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnPageErrorListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.scroll.DefaultScrollHandle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Shows a PDF file as its pages one after another, rendered by pdfbox-android and fitted to the
 * view. Only the pages next to the one on screen hold a bitmap; the others keep just their size.
 */
public class PDFViewer2 extends FrameLayout {
    private PDDocument document;
    private PDFRenderer renderer;
    private FrameLayout scroller;
    private LinearLayout pages;
    /**
     * For each page, pixels per PDF point; the same value sizes the page's ImageView and is passed
     * to renderImage, so a rendered bitmap matches its view.
     */
    private float[] scales;
    private Configurator config;
    /**
     * The index last passed to showPage, used to skip repeated calls for the same page.
     */
    private int currentPage;

    public PDFViewer2(Context context) {
        super(context);
    }

    public PDFViewer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    private void load(Configurator c) throws IOException {
        PDFBoxResourceLoader.init(getContext().getApplicationContext());
        // A reload first closes the previous document, then removes the old scroll view and scroll
        // handle.
        closeDocument();
        removeAllViews();
        config = c;
        // Only the Uri's path is used, and it is opened as a local file; a file that cannot be
        // read makes PDDocument.load throw IOException.
        document = PDDocument.load(new File(c.uri.getPath()));
        renderer = new PDFRenderer(document);

        scroller = c.swipeHorizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        pages = new LinearLayout(getContext());
        pages.setOrientation(c.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        pages.setGravity(Gravity.CENTER);
        // Before the first layout the view reports a size of 0, so the screen size is used
        // instead.
        int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int viewHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // The dp spacing becomes pixels: 8 dp at density 2.75 gives 22 px.
        int spacing = (int) (c.spacing * getResources().getDisplayMetrics().density);
        int count = document.getNumberOfPages();
        scales = new float[count];
        for (int i = 0; i < count; i++) {
            PDPage page = document.getPage(i);
            PDRectangle box = page.getCropBox();
            // A page rotated by 90 or 270 degrees swaps its displayed width and height, so a 595 x
            // 842 crop box rotated 90 lays out as 842 x 595.
            boolean turned = page.getRotation() % 180 != 0;
            float width = turned ? box.getHeight() : box.getWidth();
            float height = turned ? box.getWidth() : box.getHeight();
            // Vertical pages fill the width; horizontal ones fit the whole view.
            scales[i] = c.swipeHorizontal ? Math.min(viewWidth / width, viewHeight / height) : viewWidth / width;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setBackgroundColor(Color.WHITE);
            // The view is the page size times its scale: in vertical mode on a 1080 px wide view,
            // a 595 x 842 page gets a scale of 1080/595 ≈ 1.815 and a size of 1080 x 1528.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Math.round(width * scales[i]), Math.round(height * scales[i]));
            if (i > 0) {
                if (c.swipeHorizontal) {
                    params.leftMargin = spacing;
                } else {
                    params.topMargin = spacing;
                }
            }
            pages.addView(image, params);
        }
        scroller.addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Fires on every scroll step; showPage returns at once while the middle stays on the same
        // page.
        scroller.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                showPage(pageAtScroll());
            }
        });
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (c.scrollHandle != null) {
            c.scrollHandle.setupLayout(this);
        }

        if (c.onLoad != null) {
            c.onLoad.loadComplete(count);
        }
        // Resetting to -1 makes showPage(0) render even when the previous document was also on
        // page 0.
        currentPage = -1;
        showPage(0);
    }

    /** The page under the middle of the view. */
    private int pageAtScroll() {
        int middle = config.swipeHorizontal ? scroller.getScrollX() + scroller.getWidth() / 2
                : scroller.getScrollY() + scroller.getHeight() / 2;
        int page = 0;
        // Children are in page order, so the result is the last page that starts at or before the
        // middle. With 1528 px pages and 22 px spacing, page 1 starts at 1550, so a scrollY of 700
        // on a 1920 px view gives a middle of 1660 and picks page 1.
        for (int i = 1; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            if ((config.swipeHorizontal ? child.getLeft() : child.getTop()) <= middle) {
                page = i;
            }
        }
        return page;
    }

    private void showPage(int page) {
        int count = pages.getChildCount();
        // An index past the last page is ignored.
        if (page == currentPage || page >= count) {
            return;
        }
        currentPage = page;
        for (int i = 0; i < count; i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            // Pages within one of the current page are rendered if they have no image yet, pages
            // two away keep what they have, and farther pages are cleared. On page 5, pages 4 to 6
            // are drawn, 3 and 7 are kept, and 0 to 2 and 8 onward are emptied.
            if (Math.abs(i - page) <= 1 && image.getDrawable() == null) {
                try {
                    image.setImageBitmap(renderer.renderImage(i, scales[i]));
                } catch (Exception e) {
                    // A grey page stays in place of a page that cannot be drawn.
                    image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
                    if (config.onPageError != null) {
                        config.onPageError.onPageError(i, e);
                    }
                }
            } else if (Math.abs(i - page) > 2) {
                // An emptied ImageView keeps its layout size, so page positions and scroll offsets
                // do not move.
                image.setImageDrawable(null);
            }
        }
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(page + 1);
        }
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(page, count);
        }
    }

    private void closeDocument() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            document = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeDocument();
    }

    /** The settings of one load, chained from fromUri(...) and ended by load(). */
    public class Configurator {
        private final Uri uri;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;
        private DefaultScrollHandle scrollHandle;
        private int spacing;
        private boolean swipeHorizontal;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** The renderer always draws a page's annotations with it. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /** Opens the file and lays out its pages; a file that cannot be opened throws. */
        public void load() {
            try {
                PDFViewer2.this.load(this);
            } catch (IOException e) {
                // load() declares no checked exception, so a failed open reaches the caller as an
                // UncheckedIOException.
                throw new UncheckedIOException(e);
            }
        }
    }
}
