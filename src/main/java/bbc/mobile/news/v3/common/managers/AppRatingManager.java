/*
 * The rating state is split in two: the first launch time lives in SharedPreferencesManager, and
 * the launch count, remind time and done flag live in the private "app_rating" preferences.
 * appLaunched is the entry point: it updates that state, asks shouldPrompt, and on a yes shows a
 * dialog whose buttons write the state back for the next launch.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.concurrent.TimeUnit;

/**
 * Counts the app's launches and asks the user to rate it once the policy's thresholds are met:
 * enough days since the first launch and enough launches. "Later" asks again after the remind
 * period and remind launches; rating or declining ends the asking.
 */
public final class AppRatingManager {

    static final String PREFERENCES = "app_rating";
    static final String KEY_LAUNCHES = "launches";
    static final String KEY_REMIND_FROM = "remind_from";
    static final String KEY_DONE = "done";

    private AppRatingManager() {
    }

    /**
     * The time of the app's first launch in milliseconds, or 0 when no launch was recorded.
     */
    public static long getFirstLaunchTime() {
        return SharedPreferencesManager.getAppFirstLaunch();
    }

    /**
     * The counter is raised and saved before the check, so this launch counts towards the
     * threshold. It keeps counting even while rating is null or disabled. The first call with no
     * recorded launch stores now as the first launch time.
     */
    public static void appLaunched(Context context, @Nullable PolicyModel.AppRatingModel rating) {
        long now = System.currentTimeMillis();
        if (getFirstLaunchTime() == 0) {
            SharedPreferencesManager.setAppFirstLaunch(now);
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int launches = preferences.getInt(KEY_LAUNCHES, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCHES, launches).apply();

        if (shouldPrompt(preferences, rating, launches, now)) {
            showPrompt(context, preferences, rating, now);
        }
    }

    static boolean shouldPrompt(SharedPreferences preferences, @Nullable PolicyModel.AppRatingModel rating,
                                int launches, long now) {
        // A null isEnabled counts as disabled, and a set done flag stops every later prompt.
        if (rating == null || !Boolean.TRUE.equals(rating.getIsEnabled()) || preferences.getBoolean(KEY_DONE, false)) {
            return false;
        }
        long remindFrom = preferences.getLong(KEY_REMIND_FROM, 0);
        // Once "Later" was pressed, remind_from is above 0 and the first-prompt thresholds stop
        // applying. For example, with a remind period of 3 days pressed at time T, the prompt
        // returns at T plus 3 days, once launches counted since the press reach remindLaunches.
        if (remindFrom > 0) {
            return now >= remindFrom && launches >= rating.getRemindLaunches();
        }
        long firstLaunch = getFirstLaunchTime();
        // For example, with daysUntilPrompt 5 and usesUntilPrompt 10, a 10th launch on day 6 gives
        // 6 days ≥ 5 days and 10 ≥ 10, so the prompt shows.
        return now - firstLaunch >= TimeUnit.DAYS.toMillis(rating.getDaysUntilPrompt())
                && launches >= rating.getUsesUntilPrompt();
    }

    /**
     * "Later" resets the launch count to 0, so remind launches count from that press. The remind
     * time is measured from the launch time passed in, not from the moment of the click. Closing
     * the dialog without a button writes nothing, so the prompt can show again on the next launch.
     */
    private static void showPrompt(final Context context, final SharedPreferences preferences,
                                   final PolicyModel.AppRatingModel rating, final long now) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_rating_title)
                .setMessage(R.string.app_rating_message)
                .setPositiveButton(R.string.app_rating_rate, (dialog, which) -> {
                    preferences.edit().putBoolean(KEY_DONE, true).apply();
                    openStore(context);
                })
                .setNeutralButton(R.string.app_rating_later, (dialog, which) -> preferences.edit()
                        .putLong(KEY_REMIND_FROM, now + TimeUnit.DAYS.toMillis(rating.getRemindPeriod()))
                        .putInt(KEY_LAUNCHES, 0)
                        .apply())
                .setNegativeButton(R.string.app_rating_never, (dialog, which) ->
                        preferences.edit().putBoolean(KEY_DONE, true).apply())
                .show();
    }

    private static void openStore(Context context) {
        // If no app on the device handles the store link, the fallback opens the store's web page
        // for the same package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
