/*
 * First-follow hint, which shows its message without drawing a midground image and records its
 * hint key when the button is pressed. On a new exclusion rect it saves the rect to the arguments,
 * then lets the base class update and redraw the exclusion.
 */
package bbc.mobile.news.v3.walkthrough;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import bbc.mobile.news.v3.R;

public class FirstFollowHintFragment extends WalkThroughHintFragment {

    public static FirstFollowHintFragment newInstance(Rect rect) {
        FirstFollowHintFragment frag = new FirstFollowHintFragment();

        Bundle b = new Bundle();
        b.putParcelable("argRect", rect);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_first_follow);
    }

    @Override
    public void onHintButton(WalkThroughHintFragment fragment, View view) {
        WalkThroughManager.get().setHintShown("hintFirstFollow");
        super.onHintButton(fragment, view);
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        // The argument bundle survives fragment recreation, which keeps the rect current.
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }
}
