// Stand-in for the Audience Network MediaView; ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view; the constructor serves ad layouts inflated from XML. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
