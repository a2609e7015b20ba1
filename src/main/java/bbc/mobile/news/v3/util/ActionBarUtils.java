package bbc.mobile.news.v3.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;

/**
 * Shows, hides and slides the toolbar that stands in for the action bar, and measures the bars
 * that content is padded below.
 */
public final class ActionBarUtils {

    private static final long ANIMATION_DURATION_MS = 200;

    private ActionBarUtils() {
    }

    /** Height of the theme's action bar in pixels, 0 when the theme sets none. */
    public static float getActionBarHeight(Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return attrs.getDimension(0, 0f);
        } finally {
            attrs.recycle();
        }
    }

    /** Height of the system status bar in pixels, 0 when the platform declares none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void animateAbIn(View toolbar) {
        animateAbIn(toolbar, ANIMATION_DURATION_MS);
    }

    /** Slides the toolbar back to its resting place over the given time. */
    public static void animateAbIn(View toolbar, long durationMs) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.animate().translationY(0f).setDuration(durationMs).start();
    }

    public static void showActionBar(View toolbar) {
        toolbar.animate().cancel();
        toolbar.setTranslationY(-toolbar.getHeight());
        animateAbIn(toolbar);
    }

    public static void hideActionBar(final View toolbar) {
        toolbar.animate().cancel();
        toolbar.animate().translationY(-toolbar.getHeight()).setDuration(ANIMATION_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        toolbar.setVisibility(View.GONE);
                    }
                }).start();
    }

    /** Puts the toolbar back in view at once, cancelling any running slide. */
    public static void resetToolbar(View toolbar) {
        toolbar.animate().cancel();
        toolbar.setTranslationY(0f);
        toolbar.setVisibility(View.VISIBLE);
    }
}
