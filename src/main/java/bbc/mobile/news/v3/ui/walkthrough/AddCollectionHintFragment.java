/*
 * Shows the walkthrough hint for adding a collection, with its own message and an image placed
 * just below the centre of the exclusion rectangle. The rectangle travels in the fragment
 * arguments, so a recreated fragment reads it back. Each update rewrites the arguments, stores the
 * field and then redraws both the exclusion and the image.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class AddCollectionHintFragment extends WalkThroughHintFragment {
    /**
     * The rectangle goes into the arguments bundle, but the manager is set on the instance through
     * setWalkThroughManager, not through the bundle.
     */
    public static AddCollectionHintFragment newInstance(Rect exclusionRect, WalkThroughManager manager) {
        AddCollectionHintFragment fragment = new AddCollectionHintFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EXCLUSION_RECT, exclusionRect);
        fragment.setArguments(args);
        fragment.setWalkThroughManager(manager);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMessageText(R.string.wt_hint_add_collection);
        updateExclusion();
    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();

        Rect exclusion = getExclusionRect();
        if (exclusion != null) {
            Drawable midImage = getResources().getDrawable(R.drawable.wt_hint_add_collection);
            // Offsets scale with the drawable's intrinsic size: for a 200 by 100 image and a
            // rectangle centred at (500, 300), left is 500 - 84 = 416 and top is 300 + 8 * 2 =
            // 316, because the height product is truncated to an int before it is doubled.
            int left = exclusion.centerX() - (int) (midImage.getIntrinsicWidth() * 0.42);
            int top = exclusion.centerY() + (int) (midImage.getIntrinsicHeight() * 0.088888) * 2;
            WalkThroughManager.setDrawablePosition(midImage, left, top);
            getWalkThroughLayout().setMidground(midImage);
        }
    }

    @Override
    public void updateExclusionRect(Rect exclusionRect) {
        // Writing the arguments first means a recreated fragment reads the new rectangle in
        // onCreate rather than the old one.
        getArguments().putParcelable(ARG_EXCLUSION_RECT, exclusionRect);
        super.updateExclusionRect(exclusionRect);
        updateExclusion();
    }

    @Override
    public void onHintButton(WalkThroughHintFragment frag, View v) {
        super.onHintButton(frag, v);
    }
}
