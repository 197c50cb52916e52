/*
 * Replacement for com.lid.lib.LabelTextView (not served by any registry): a TextView that draws a
 * coloured band with a short text across its top-left corner.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {
    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBand = new Path();
    private String mLabelText;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setLabelBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
    }

    public void setLabelText(String text) {
        mLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLabelText == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float distance = 14 * density;
        float height = 14 * density;
        // The band runs at 45 degrees between the top and left edges.
        mBand.reset();
        mBand.moveTo(0, distance);
        mBand.lineTo(distance, 0);
        mBand.lineTo(distance + height, 0);
        mBand.lineTo(0, distance + height);
        mBand.close();
        canvas.drawPath(mBand, mBandPaint);
        // The text is centred on the band's middle line, turned to lie along it.
        float centre = (distance + height / 2) / 2;
        mTextPaint.setTextSize(height * 0.6f);
        canvas.save();
        canvas.rotate(-45, centre, centre);
        canvas.drawText(mLabelText, centre, centre - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        canvas.restore();
    }
}
