/*
 * Top-stories hint that fades in. The walkthrough layout starts fully transparent, and each resume
 * schedules a fade to opaque one second later on the main thread, which is cancelled again on
 * pause. The drawable sits centred on the exclusion rect, and touching the excluded area counts as
 * pressing the hint button. It must be attached to a NavigationActivity.
 */
package bbc.mobile.news.v3.walkthrough;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.NavigationActivity;

public class TopStoriesHintFragment extends WalkThroughHintFragment {

    /**
     * Delay in milliseconds before the fade-in starts.
     */
    private static final int sLongAnimTime = 1000;

    /**
     * Fade duration, read from the platform's medium animation time in onAttach.
     */
    private int mMediumAnimTime;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private NavigationActivity mNavActivity;

    /**
     * Animates alpha from the 0 set in onViewCreated up to 1.
     */
    private Runnable mShowFakeDialog = () -> getWalkThroughLayout().animate().alpha(1f).setDuration(mMediumAnimTime).start();

    public static TopStoriesHintFragment newInstance(Rect rect) {
        TopStoriesHintFragment frag = new TopStoriesHintFragment();

        Bundle b = new Bundle();
        b.putParcelable("argRect", rect);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mNavActivity = (NavigationActivity) activity;
        } catch (ClassCastException e) {
            // Any other host activity fails fast on attach.
            throw new IllegalStateException("Must be run inside NavigationActivity", e);
        }

        Resources res = getResources();
        mMediumAnimTime = res.getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText(R.string.wt_hint_top_stories);

        getWalkThroughLayout().setAlpha(0f);

        updateExclusion();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the fragment is paused within the delay, the fade is dropped and scheduled afresh on
        // the next resume.
        mHandler.postDelayed(mShowFakeDialog, sLongAnimTime);
    }

    @Override
    public void onPause() {
        super.onPause();

        mHandler.removeCallbacks(mShowFakeDialog);
    }

    @Override
    public void onHintButton(WalkThroughHintFragment fragment, View view) {
        WalkThroughManager.get().setHintShown("hintTopStories");
        super.onHintButton(fragment, view);
    }

    @Override
    public void onExclusionTouched(MotionEvent event) {
        // Passes no view, so the base handling gets null for it.
        onHintButton(this, null);
    }

    @Override
    protected void updateExclusion() {
        super.updateExclusion();

        final Rect rect = getExclusionRect();
        if (rect != null) {
            Drawable d = getResources().getDrawable(R.drawable.wt_hint_top_stories);
            WalkThroughManager.setDrawablePosition(d, rect.centerX(), rect.centerY());
            getWalkThroughLayout().setMidground(d);
        }
    }

    @Override
    public void updateExclusionRect(Rect rect) {
        // Kept in the arguments so the latest rect outlives fragment recreation.
        getArguments().putParcelable("argRect", rect);
        super.updateExclusionRect(rect);
        updateExclusion();
    }
}
