package bbc.mobile.news.v3.walkthrough;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import bbc.mobile.news.v3.common.ContextManager;

import java.util.Date;

/**
 * Walk through manager for the app that handles starting and stopping of walk throughs
 * (keeps track of what walkthroughs have been opened before)
 */
public class WalkThroughManager {
    ///////////////////////////
    //ONE HINT PER DAY SECTION

    /**
     * Date when a hint was last shown
     * Note: this is a global filter for showing walkthroughs and all hints will be blocked from
     * displaying once one has been shown in the last 24h check {@see hasShownHintToday} for implementation.
     */
    public static final String WT_LAST_SHOWN_HINT_DATE = "lastShownHintTimeStampMillis";
    /** 24 hours - Time that needs to pass after a hint is shown before another can be */
    private static final long MINIMUM_TIME_BETWEEN_HINTS = 24 * 60 * 60 * 1000;

    ///////////////////////////
    //MY NEWS INTRO
    public static final int WT_MIN_DAYS_BEFORE_MY_NEWS_INTRO = 3; //in days


    //////////////////////////
    //SWIPE ARTICLE
    public static final String WT_TAG_SWIPE_ITEMS = "hintSwipeItems";
    /**
     * After we count this many impressions of user opening an article item we will display the
     * article swipe hint
     */
    public static final int WT_TIMES_BEFORE_SWIPE_ITEM_HINT = 15;
    /**
     * Counts article opens; the swipe hint becomes eligible once this passes
     * WT_TIMES_BEFORE_SWIPE_ITEM_HINT.
     */
    public static final String WT_COUNTER_SWIPE_ITEMS = "counterSwipeItems";
    //////////////////////////
    //SWIPE COLLECTIONS (Sections)

    public static final String WT_TAG_SWIPE_COLLECTIONS = "hintSwipeCollections";
    public static final int WT_MIN_DAYS_BEFORE_SWIPE_COLLECTIONS = 18;

    //////////////////////////
    //COMPACT MODE

    public static final int WT_MIN_DAYS_BEFORE_COMPACT_MODE = 14;
    public static final String WT_TAG_COMPACT_MODE = "hintCompactMode";



    //////////////////////////
    //MANAGE TOPICS

    public static final String WT_TAG_MANAGE_TOPICS = "hintAddTopics2";
    /** N of times user must click to add topic before triggering this hint */
    public static final int WT_TOPICS_TIMES_BEFORE_MANAGE_HINT = 2;
    //at least N topics added before showing hint
    public static final int WT_TOPICS_ADDED_BEFORE_MANAGE_HINT = 3; //at least 3 topics added
    public static final String WT_COUNTER_MANAGE_TOPICS = "counterManageTopics";


    ///////////////////////////
    //ADD COLLECTIONS SECTION

    public static final String WT_TAG_ADD_COLLECTION = "hintAddCollection";
    public static final int WT_MIN_DAYS_BEFORE_ADD_COLLECTIONS = 21;


    private static final String WT_PREFS = "wt_preferences";
    public static final String WT_TAG_FRAG = "tagWalkThrough";
    public static final String WT_TAG_MY_NEWS_INTRO = "hintWelcome";
    private static final String LAUNCHES = "launches";

    /**
     * Set just before DialogFragment.show(), whose transaction commits later, so isShowing()
     * reports true before findFragmentByTag() can see the fragment.
     */
    protected boolean mWaitingOnFragmentManager = false;

    /** Preferences for walk through */
    private SharedPreferences mSharedPrefs;

    /** Preferences for normal prefs */
    private SharedPreferences mDefaultSharedPrefs;

    /**
     * Singleton access to WalkThroughManager
     */
    public static WalkThroughManager get() {
        // Built lazily by the Loader holder on the first get(); JVM class initialisation makes it
        // a single instance across threads.
        return Loader.INSTANCE;
    }

    public WalkThroughManager(Context context) {
        this.mSharedPrefs = context.getSharedPreferences(WT_PREFS, Context.MODE_PRIVATE);
        this.mDefaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null fragment manager counts as not showing.
     */
    public final boolean isShowing(FragmentManager fragmentManager) {
        return fragmentManager != null &&
                (fragmentManager.findFragmentByTag(WT_TAG_FRAG) != null || mWaitingOnFragmentManager);
    }

    public boolean hasShownHintBefore(String hintTag) {
        return this.mSharedPrefs.getBoolean(hintTag, false);
    }

    /**
     * Returns true if a hint has already been shown within the last 24 hours.
     */
    private boolean hasShownHintToday() {
        // -1 means no hint has ever been recorded, which never blocks.
        long lastShownHint = this.mSharedPrefs.getLong(WT_LAST_SHOWN_HINT_DATE, -1);
        long currentTime = System.currentTimeMillis();
        // Blocks while less than 24 h have passed, e.g. shown at 10:00 means nothing before 10:00
        // the next day.
        return lastShownHint != -1 && ((currentTime - lastShownHint) < MINIMUM_TIME_BETWEEN_HINTS);
    }

    /**
     * Returns true if x number of days have passed since user first opened the app.
     * The first call records the current time as the first launch.
     */
    public boolean isDaysSinceFirstOpenedApp(int numDays) {
        boolean ret = false;
        // LAUNCHES holds the first-launch time in millis, kept in the default preferences, not the
        // walkthrough ones.
        long launches = mDefaultSharedPrefs.getLong(LAUNCHES, 0);
        // The first call only records the time and returns false, even when numDays is 0.
        if (launches == 0) {
            this.mDefaultSharedPrefs.edit().putLong(LAUNCHES, new Date().getTime()).apply();
        } else {
            Long todaysDate = new Date().getTime();
            // E.g. numDays 3 adds 259,200,000 ms to the first-launch time.
            Long minDate = ((1000L * 60L * 60L * 24L) * numDays) + launches;
            if (minDate <= todaysDate) {
                ret = true;
            }
        }
        return ret;
    }

    public boolean showWalkThroughHint(String hintTag, final FragmentManager fm,
            final DialogFragment frag) {
        boolean showing = false;
        // All three gates must pass: this hint never shown, no walkthrough on screen, none shown
        // in the last 24 h.
        if (!this.hasShownHintBefore(hintTag)
                && !this.isShowing(fm)
                && !this.hasShownHintToday()) {
            mWaitingOnFragmentManager = true;
            try {
                frag.show(fm, WT_TAG_FRAG);
                showing = true;
            } catch (IllegalStateException e) {
                showing = false;
                mWaitingOnFragmentManager = false;
            }
        }
        return showing;
    }

    public DialogFragment getCurrentWalkthroughFrag(FragmentManager fm) {
        return (DialogFragment) fm.findFragmentByTag(WT_TAG_FRAG);
    }

    public boolean showWalkThroughHint(String hintTag,
            String counterTag, int numImpressions, final FragmentManager fm,
            final DialogFragment frag) {
        boolean showing = false;
        // The counter goes up on every call, even after the hint was shown; e.g. with 15
        // impressions the 15th call is the first that can show it.
        if (incrementCounter(counterTag) >= numImpressions) {
            showing = showWalkThroughHint(hintTag, fm, frag);
        }
        return showing;
    }

    /**
     * Increments a counter by 1 and returns new value
     * @param counterTag tag name
     * @return new count value
     */
    public int incrementCounter(String counterTag) {
        int count = this.mSharedPrefs.getInt(counterTag, 0);
        count++;
        this.mSharedPrefs.edit().putInt(counterTag, count).apply();
        return count;
    }

    /**
     * Called by a hint once it has been shown on screen: it counts as today's hint.
     */
    public void setHintShown(String hintTag) {
        setHintShown(hintTag, true);
    }

    /**
     * Called when we have completed showing a hint
     */
    public void setHintShown(String hintTag, boolean shownToday) {
        this.mSharedPrefs.edit().putBoolean(hintTag, true).apply();

        //Day Hint counter (set to now so will stop any hints from being viewed for 24 hours)
        if (shownToday) {
            this.mSharedPrefs.edit().putLong(WT_LAST_SHOWN_HINT_DATE,
                    System.currentTimeMillis()).apply();
        }
    }

    public static boolean getViewRectInActivity(Activity act, int viewId, Rect r) {
        return act != null && act.getWindow() != null
                ? getViewRectInParent(act.getWindow().getDecorView(), viewId, r) : false;
    }

    public static boolean getViewRectInParent(View parent, int viewId, Rect r) {
        View view = parent.findViewById(viewId);
        return view != null ? getViewRectInScreen(view, r) : false;
    }

    public static boolean getViewRectInScreen(View view, Rect r) {
        int[] dstCoords = new int[2];
        view.getLocationOnScreen(dstCoords);
        r.set(
                dstCoords[0],
                dstCoords[1],
                dstCoords[0] + view.getWidth(),
                dstCoords[1] + view.getHeight());
        // False for a zero-size view or one starting off the left or top of the screen.
        return r.isEmpty() ? false : r.left >= 0 && r.top >= 0;
    }

    /**
     * Sets bounds to a drawable starting at position to the actual width
     */
    public static void setDrawablePosition(Drawable d, int x, int y) {
        d.setBounds(x, y, x + d.getIntrinsicWidth(), y + d.getIntrinsicHeight());
    }

    /**
     * Shrinks the rect to the largest centred square; odd sizes lose a pixel, e.g. 100x61 at (0,0)
     * becomes (20,0,80,60).
     */
    public static void updateRectToBeCenterSquare(Rect dst) {

        int w = dst.width();
        int h = dst.height();
        if (w != h) {
            int l = h < w ? h / 2 : w / 2;
            int cx = dst.centerX();
            int cy = dst.centerY();
            dst.set(cx-l, cy-l, cx+l, cy+l);
        }
    }

    private static class Loader {
        static WalkThroughManager INSTANCE = new WalkThroughManager(ContextManager.getContext());
    }
}
