/*
 * Defines the second page of the cleveroad sliding tutorial. It has the same structure as the
 * first page: the layout comes from getLayoutResId, and the views to move come from
 * getTransformItems. Skip taps go to the host, which onAttach stores as an
 * OnTutorialPageChangeListener.
 */
package com.prilaria.manager.office.reader.filedocument.fragment.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cleveroad.slidingtutorial.Direction;
import com.cleveroad.slidingtutorial.OnTutorialPageChangeListener;
import com.cleveroad.slidingtutorial.PageSupportFragment;
import com.cleveroad.slidingtutorial.TransformItem;
import com.cleveroad.slidingtutorial.TutorialSupportFragment;
import com.selravan.docsreader.R;

public class SecondCustomPageSupportFragment extends PageSupportFragment {

    private OnTutorialPageChangeListener onTutorialPageChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnTutorialPageChangeListener throws
        // ClassCastException.
        onTutorialPageChangeListener = (OnTutorialPageChangeListener) context;
    }

    @Override
    protected TransformItem[] getTransformItems() {
        // Lists eight views, one more than the first page, because ivSecondImage is included.
        // ivFirstImage and ivThirdImage slide right to left and the rest slide left to right;
        // ivSecondImage has the largest factor, 0.6, and ivFifthImage the smallest, 0.03.
        return new TransformItem[]{
                TransformItem.create(R.id.ivFirstImage, Direction.RIGHT_TO_LEFT, 0.2F),
                TransformItem.create(R.id.ivSecondImage, Direction.LEFT_TO_RIGHT, 0.6F),
                TransformItem.create(R.id.ivThirdImage, Direction.RIGHT_TO_LEFT, 0.08F),
                TransformItem.create(R.id.ivFourthImage, Direction.LEFT_TO_RIGHT, 0.1F),
                TransformItem.create(R.id.ivFifthImage, Direction.LEFT_TO_RIGHT, 0.03F),
                TransformItem.create(R.id.ivSixthImage, Direction.LEFT_TO_RIGHT, 0.09F),
                TransformItem.create(R.id.ivSeventhImage, Direction.LEFT_TO_RIGHT, 0.14F),
                TransformItem.create(R.id.ivEighthImage, Direction.LEFT_TO_RIGHT, 0.07F)
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvSkip = view.findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTutorialPageChangeListener != null) {
                    // Reports EMPTY_FRAGMENT_POSITION instead of a page index, guarded so that a
                    // missing listener makes the tap do nothing.
                    onTutorialPageChangeListener.onPageChanged(TutorialSupportFragment.EMPTY_FRAGMENT_POSITION);
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        // The library inflates this layout, so every id named in getTransformItems is looked up in
        // fragment_page_second.
        return R.layout.fragment_page_second;
    }
}
