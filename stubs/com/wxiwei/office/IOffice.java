/*
 * Stand-in for the com.wxiwei.office document engine, which no registry serves. It hands the
 * reading to Apache POI (XWPF/HWPF for Word, XSLF/HSLF for PowerPoint) and reads text files as
 * text, then shows the text as pages (one per slide, or one per PAGE_CHARS characters) in a view
 * that scrolls vertically or horizontally. A file it cannot read shows the reason instead.
 */
package com.wxiwei.office;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class IOffice {
    private static final int PAGE_CHARS = 3000;
    private byte aByte = 1;
    private DocView view;

    public abstract Activity getActivity();

    public abstract String getAppName();

    public abstract File getTemporaryDirectory();

    /** Called after openFileFinish, once the pages are in place. */
    public void completeLayout() {
    }

    /** Called each time another page comes on screen. */
    public boolean isChangePage() {
        return true;
    }

    /** Called when the file has been read; the app puts getView() on its screen here. */
    public void openFileFinish() {
    }

    public DocView getControl() {
        return view;
    }

    public DocView getView() {
        return view;
    }

    /** 1 lays the pages out vertically, 0 horizontally; set before openFile. */
    public void setaByte(byte aByte) {
        this.aByte = aByte;
    }

    /** Reads the file on the calling thread, then calls openFileFinish and completeLayout. */
    public void openFile(String path) {
        view = new DocView(getActivity(), aByte == 0);
        String name = path.toLowerCase(Locale.ROOT);
        try {
            if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                view.setPages(readSlides(new File(path), name.endsWith(".ppt")), true);
            } else {
                view.setPages(splitText(readText(new File(path), name)), false);
            }
        } catch (Exception e) {
            view.setMessage(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        openFileFinish();
        completeLayout();
    }

    /** The text of each slide's text shapes, one entry per slide. */
    private List<String> readSlides(File file, boolean ppt) throws IOException {
        List<String> slides = new ArrayList<>();
        InputStream in = new FileInputStream(file);
        try {
            if (ppt) {
                HSLFSlideShow show = new HSLFSlideShow(in);
                for (HSLFSlide slide : show.getSlides()) {
                    StringBuilder text = new StringBuilder();
                    for (HSLFShape shape : slide.getShapes()) {
                        if (shape instanceof HSLFTextShape) {
                            text.append(((HSLFTextShape) shape).getText()).append('\n');
                        }
                    }
                    slides.add(text.toString());
                }
                show.close();
            } else {
                XMLSlideShow show = new XMLSlideShow(in);
                for (XSLFSlide slide : show.getSlides()) {
                    StringBuilder text = new StringBuilder();
                    for (XSLFShape shape : slide.getShapes()) {
                        if (shape instanceof XSLFTextShape) {
                            text.append(((XSLFTextShape) shape).getText()).append('\n');
                        }
                    }
                    slides.add(text.toString());
                }
                show.close();
            }
        } finally {
            in.close();
        }
        return slides;
    }

    /** Word files through POI; anything else is read as UTF-8 text unless it holds binary data. */
    private String readText(File file, String name) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            if (name.endsWith(".docx")) {
                XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(in));
                String text = extractor.getText();
                extractor.close();
                return text;
            } else if (name.endsWith(".doc")) {
                WordExtractor extractor = new WordExtractor(in);
                String text = extractor.getText();
                extractor.close();
                return text;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString("UTF-8");
            if (!name.endsWith(".txt") && text.indexOf('\0') >= 0) {
                throw new IOException("This file type cannot be shown: " + file.getName());
            }
            return text;
        } finally {
            in.close();
        }
    }

    private List<String> splitText(String text) {
        List<String> pages = new ArrayList<>();
        int start = 0;
        do {
            pages.add(text.substring(start, Math.min(text.length(), start + PAGE_CHARS)));
            start += PAGE_CHARS;
        } while (start < text.length());
        return pages;
    }

    /** The document view: white pages on grey, in a vertical or horizontal scroll. */
    public class DocView extends FrameLayout {
        private final boolean horizontal;
        private final FrameLayout scroller;
        private final LinearLayout pages;
        private final List<TextView> texts = new ArrayList<>();
        private int current;

        DocView(Context context, boolean horizontal) {
            super(context);
            this.horizontal = horizontal;
            setBackgroundColor(Color.LTGRAY);
            scroller = horizontal ? new HorizontalScrollView(context) : new ScrollView(context);
            pages = new LinearLayout(context);
            pages.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            scroller.addView(pages);
            scroller.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int page = pageAtScroll();
                    if (page != current) {
                        current = page;
                        isChangePage();
                    }
                }
            });
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        private void setPages(List<String> contents, boolean slides) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int margin = (int) (8 * metrics.density);
            int width = metrics.widthPixels - 2 * margin;
            for (String content : contents) {
                TextView text = new TextView(getContext());
                text.setText(content);
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(Color.WHITE);
                text.setPadding(2 * margin, 2 * margin, 2 * margin, 2 * margin);
                // Slides keep a 4:3 shape and text pages an A4 one, even when nearly empty.
                text.setMinHeight(slides ? width * 3 / 4 : width * 141 / 100);
                texts.add(text);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                if (horizontal) {
                    // A page taller than the screen scrolls on its own.
                    ScrollView page = new ScrollView(getContext());
                    page.addView(text);
                    pages.addView(page, params);
                } else {
                    pages.addView(text, params);
                }
            }
        }

        private void setMessage(String reason) {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText(reason);
            text.setTextColor(Color.BLACK);
            addView(text);
        }

        /** The page under the middle of the view. */
        private int pageAtScroll() {
            int middle = horizontal ? scroller.getScrollX() + scroller.getWidth() / 2
                    : scroller.getScrollY() + scroller.getHeight() / 2;
            int page = 0;
            for (int i = 1; i < pages.getChildCount(); i++) {
                View child = pages.getChildAt(i);
                if ((horizontal ? child.getLeft() : child.getTop()) <= middle) {
                    page = i;
                }
            }
            return page;
        }

        public int getPageCount() {
            return pages.getChildCount();
        }

        /** The 1-based number of the page on screen; 0 when there is none. */
        public int getCurrentViewIndex() {
            return getPageCount() == 0 ? 0 : current + 1;
        }

        /** Scales the text of the pages; the view redraws itself either way. */
        public void setZoom(float zoom, boolean redraw) {
            for (TextView text : texts) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * zoom);
            }
        }

        /** Fills the space it is given, also when added with WRAP_CONTENT. */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
        }

        private int fill(int measureSpec) {
            return MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.EXACTLY) : measureSpec;
        }
    }
}
