/*
 * Second add-topics hint, which works like the first but places the same drawable left of and
 * below the exclusion rect's centre. It records its own hint key when the button is pressed.
 */
package bbc.mobile.news.v3.walkthrough;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;

public class AddTopicsHint2Fragment extends WalkThroughHintFragment {

    public static AddTopicsHint2Fragment newInstance(Rect rect) {
        AddTopicsHint2Fragment frag = new AddTopicsHint2Fragment();

        Bundle b = new Bundle();
        b.putParcelable("argRect", rect);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_add_topics_2);

        updateExclusion();
    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();

        final Rect rect = getExclusionRect();
        if (rect != null) {
            Drawable d = getResources().getDrawable(R.drawable.wt_hint_add_topics);
            // Shifts left by 85% of the width and down by 10% of the height, truncated, so a 200
            // by 100 drawable sits at centerX - 170, centerY + 10.
            WalkThroughManager.setDrawablePosition(d, rect.centerX() - (int)(d.getIntrinsicWidth() * 0.85), rect.centerY() + (int)(d.getIntrinsicHeight() * 0.1));
            getWalkThroughLayout().setMidground(d);
        }
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        // Stored in the arguments so a recreated fragment starts from the latest rect, then the
        // drawable is placed again.
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }

    @Override
    public void onHintButton(WalkThroughHintFragment fragment, View view) {
        WalkThroughManager.get().setHintShown("hintAddTopics2");
        super.onHintButton(fragment, view);
    }
}
