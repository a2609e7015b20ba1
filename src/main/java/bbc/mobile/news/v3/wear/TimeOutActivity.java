/*
 * Keeps the screen on while the user interacts, and clears the keep-screen-on flag after 60
 * seconds without interaction so the system may turn the display off. Each interaction or resume
 * restarts the countdown, and pause or stop cancels it.
 */
package bbc.mobile.news.v3.wear;

import android.app.Activity;
import android.os.Handler;
import android.view.WindowManager;

import bbc.mobile.news.v3.common.util.BBCLog;

public class TimeOutActivity extends Activity {

    private static final String TAG = TimeOutActivity.class.getSimpleName();
    // Time without user interaction before the screen is allowed to turn off
    private static final long INACTIVITY_TIMEOUT = 60 * 1000;
    /**
     * Static, so it is shared by every instance. Each instance posts and removes only its own
     * callback.
     */
    private static Handler mInactivityHandler = new Handler();

    private void resetInactivityTimer() {
        // Removing first leaves at most one pending timeout, so the 60 seconds always count from
        // the latest interaction.
        mInactivityHandler.removeCallbacks(inactivityCallback);
        mInactivityHandler.postDelayed(inactivityCallback, INACTIVITY_TIMEOUT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopInactivityTimer() {
        mInactivityHandler.removeCallbacks(inactivityCallback);
    }

    private Runnable inactivityCallback = new Runnable() {
        @Override
        public void run() {
            BBCLog.d(TAG, "SLEEPING - Screen will turn off after 30 seconds more of inactivity");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    public void onUserInteraction() {
        resetInactivityTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetInactivityTimer();
    }

    @Override
    protected void onPause() {
        stopInactivityTimer();
        super.onPause();
    }

    // stops the timer countdown
    @Override
    protected void onStop() {
        stopInactivityTimer();
        super.onStop();
    }
}
