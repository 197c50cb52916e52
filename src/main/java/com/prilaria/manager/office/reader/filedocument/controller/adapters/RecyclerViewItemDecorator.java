/*
 * Item decoration that gives every item a left and bottom gap of spaceInPixels and no top gap, and
 * adds a right gap only at odd layout positions.
 */
package com.prilaria.manager.office.reader.filedocument.controller.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecorator extends RecyclerView.ItemDecoration {

    private int spaceInPixels;

    public RecyclerViewItemDecorator(int spaceInPixels) {
        this.spaceInPixels = spaceInPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Parity picks the case: position 3 gets left, right and bottom space, while position 4
        // gets only left and bottom.
        if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = spaceInPixels;
            outRect.right = spaceInPixels;
            outRect.bottom = spaceInPixels;
            outRect.top = 0;
        } else {
            outRect.left = spaceInPixels;
            outRect.right = 0;
            outRect.bottom = spaceInPixels;
            outRect.top = 0;
        }
    }
}
