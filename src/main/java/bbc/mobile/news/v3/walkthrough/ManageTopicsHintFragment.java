/*
 * A walkthrough hint that points at the manage-topics control. It draws a hint image offset from
 * an exclusion rectangle and shows the manage-topics message. Each new rectangle is stored back
 * into the arguments under "argRect" before the image is repositioned. Pressing the hint button
 * records "hintAddTopics2" as shown, then defers to the parent class.
 */
package bbc.mobile.news.v3.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;

public class ManageTopicsHintFragment extends WalkThroughHintFragment {

    public static ManageTopicsHintFragment newInstance(Rect rect) {
        ManageTopicsHintFragment fragment = new ManageTopicsHintFragment();

        Bundle args = new Bundle();
        args.putParcelable("argRect", rect);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_manage_topics);
        // Positions the image as soon as the view exists.
        updateExclusion();
    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();
        Rect rect = getExclusionRect();
        // With no rectangle, no image is placed.
        if (rect != null) {
            Drawable d = getResources().getDrawable(R.drawable.wt_hint_add_topics);
            // The image sits mostly to the left of the rectangle's centre and slightly below it.
            // For an intrinsic size of 100 by 60, x is centerX - 85 and y is centerY + 6.
            WalkThroughManager.setDrawablePosition(d,
                    rect.centerX() - (int) (d.getIntrinsicWidth() * 0.85),
                    rect.centerY() + (int) (d.getIntrinsicHeight() * 0.10));
            getWalkThroughLayout().setMidground(d);
        }
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        // The arguments are updated first, so a recreated fragment uses this rectangle.
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }

    @Override
    public void onHintButton(WalkThroughHintFragment hint, View button) {
        WalkThroughManager.get().setHintShown("hintAddTopics2", true);
        super.onHintButton(hint, button);
    }
}
