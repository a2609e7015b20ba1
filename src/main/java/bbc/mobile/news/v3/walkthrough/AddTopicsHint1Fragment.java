/*
 * First add-topics hint, which shows its message and, once an exclusion rect is set, places the
 * add-topics drawable just below and right of that rect's centre as the walkthrough layout's
 * midground. Each new rect is written back into the arguments before the drawable is placed again.
 * Pressing the hint button records this hint as shown, then runs the base handling.
 */
package bbc.mobile.news.v3.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;

public class AddTopicsHint1Fragment extends WalkThroughHintFragment {

    public static AddTopicsHint1Fragment newInstance(Rect rect) {
        AddTopicsHint1Fragment frag = new AddTopicsHint1Fragment();

        Bundle b = new Bundle();
        b.putParcelable("argRect", rect);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_add_topics_1);

        updateExclusion();
    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();

        final Rect rect = getExclusionRect();
        if (rect != null && getActivity() != null) {
            Drawable d = getResources().getDrawable(R.drawable.wt_hint_add_topics);
            // Offsets are 4% of the drawable's size, truncated, so a 200 by 100 drawable sits at
            // centerX + 8, centerY + 4.
            WalkThroughManager.setDrawablePosition(d, rect.centerX() + (int)(d.getIntrinsicWidth()*0.04), rect.centerY() + (int)(d.getIntrinsicHeight()*0.04));
            getWalkThroughLayout().setMidground(d);
        }
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }

    @Override
    public void onHintButton(WalkThroughHintFragment fragment, View view) {
        WalkThroughManager.get().setHintShown("hintAddTopics1");
        super.onHintButton(fragment, view);
    }
}
