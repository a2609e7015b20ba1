/*
 * A walkthrough hint that points at the add-collection control. It draws a hint image beside an
 * exclusion rectangle and shows the add-collection message. The rectangle is kept in the fragment
 * arguments under "argRect", so a recreated fragment gets the latest one. Pressing the hint button
 * records "hintAddCollection" as shown before the parent class handles the press.
 */
package bbc.mobile.news.v3.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;

public class AddCollectionHintFragment extends WalkThroughHintFragment {

    public static AddCollectionHintFragment newInstance(Rect exclusionRect) {
        AddCollectionHintFragment fragment = new AddCollectionHintFragment();

        Bundle args = new Bundle();
        args.putParcelable("argRect", exclusionRect);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_add_collection);
        // Places the image as soon as the view exists, using the rectangle passed to newInstance.
        updateExclusion();

    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();
        Rect rect = getExclusionRect();
        // With no rectangle there is nothing to point at, so no image is placed.
        if (rect != null) {
            Drawable d = getResources().getDrawable(R.drawable.wt_hint_add_collection);
            // The image is offset from the rectangle's centre. For an intrinsic size of 200 by 90,
            // x is centerX - 84, and y is centerY + (int)(7.99992) * 2 = centerY + 14, because the
            // cast truncates before the doubling.
            WalkThroughManager.setDrawablePosition(d, rect.centerX() - (int) (d.getIntrinsicWidth() * 0.42), rect.centerY() + (int) (d.getIntrinsicHeight() * 0.088888) * 2);
            getWalkThroughLayout().setMidground(d);
        }
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        // The arguments are updated first, so they survive fragment recreation with the new
        // rectangle.
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }

    @Override
    public void onHintButton(WalkThroughHintFragment hint, View button) {
        WalkThroughManager.get().setHintShown("hintAddCollection", true);
        super.onHintButton(hint, button);
    }
}
