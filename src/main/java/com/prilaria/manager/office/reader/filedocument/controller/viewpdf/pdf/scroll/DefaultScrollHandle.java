package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A label at the viewer's top right corner showing the number (1-based) of the page on screen.
 */
public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        setTextColor(Color.WHITE);
    }

    /** Adds this label on top of the given viewer. */
    public void setupLayout(FrameLayout viewer) {
        viewer.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
