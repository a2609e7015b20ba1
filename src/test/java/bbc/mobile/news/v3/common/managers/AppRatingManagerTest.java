/*
 * Tests AppRatingManager.shouldPrompt, which decides from stored preferences, the policy's rating
 * settings, a launch count and the current time whether to ask for a rating. Setup points
 * ContextManager at the test application, opens the manager's preferences file and records a fixed
 * first-launch time. The cases cover the days and launches required at first, a disabled or null
 * policy, a stored remind-from time, and the done flag.
 */
package bbc.mobile.news.v3.common.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the app asks to be rated: the policy's days and launches, then the remind period. */
@RunWith(RobolectricTestRunner.class)
public class AppRatingManagerTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final PolicyModel.AppRatingModel rating = new PolicyModel.AppRatingModel(true, 3, 5, 2, 4);
    private SharedPreferences preferences;
    private long firstLaunch;

    @Before
    public void setUp() {
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences(AppRatingManager.PREFERENCES, Context.MODE_PRIVATE);
        // A fixed first-launch time keeps the day arithmetic exact.
        firstLaunch = 1_000_000_000_000L;
        SharedPreferencesManager.setAppFirstLaunch(firstLaunch);
    }

    @Test
    public void asksOnlyAfterEnoughDaysAndLaunches() {
        // Two days with five launches is too early, and three days with four launches is too few
        // launches; three days with five launches passes.
        assertFalse(AppRatingManager.shouldPrompt(preferences, rating, 5, firstLaunch + 2 * DAY));
        assertFalse(AppRatingManager.shouldPrompt(preferences, rating, 4, firstLaunch + 3 * DAY));
        assertTrue(AppRatingManager.shouldPrompt(preferences, rating, 5, firstLaunch + 3 * DAY));
        // A policy with enabled set to false, or no policy at all, does not prompt.
        assertFalse(AppRatingManager.shouldPrompt(preferences, new PolicyModel.AppRatingModel(false, 3, 5, 2, 4), 5, firstLaunch + 3 * DAY));
        assertFalse(AppRatingManager.shouldPrompt(preferences, null, 5, firstLaunch + 3 * DAY));
    }

    @Test
    public void laterWaitsForTheRemindPeriodAndLaunchesAndDoneNeverAsksAgain() {
        long remindFrom = firstLaunch + 10 * DAY;
        // A remind-from time ten days after first launch; once stored, it is checked in place of
        // the first-launch rule.
        preferences.edit().putLong(AppRatingManager.KEY_REMIND_FROM, remindFrom).commit();
        // One millisecond before the remind time, even nine launches are not enough.
        assertFalse(AppRatingManager.shouldPrompt(preferences, rating, 9, remindFrom - 1));
        // At the remind time, 4 launches are enough and 3 are not.
        assertFalse(AppRatingManager.shouldPrompt(preferences, rating, 3, remindFrom));
        assertTrue(AppRatingManager.shouldPrompt(preferences, rating, 4, remindFrom));

        preferences.edit().putBoolean(AppRatingManager.KEY_DONE, true).commit();
        // Once done is stored, even 40 launches 40 days later do not prompt.
        assertFalse(AppRatingManager.shouldPrompt(preferences, rating, 40, remindFrom + 40 * DAY));
    }
}
