package bbc.mobile.news.v3.util;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import bbc.mobile.news.v3.R;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * Tells the user, on a snackbar, that there is no network connection when they tap something that
 * needs one.
 */
public class NetworkNotificationDisplayer {

    private final CommonNetworkUtil networkUtil;

    public NetworkNotificationDisplayer(Context context) {
        this.networkUtil = new CommonNetworkUtil(context.getApplicationContext());
    }

    /**
     * Shows the no-connection reminder on the given view when the device is offline.
     *
     * @return true when offline (the reminder was shown), so the caller should not go on
     */
    public boolean triggerConnectivityReminder(View view) {
        if (networkUtil.isConnected()) {
            return false;
        }
        Snackbar.make(view, R.string.no_connection_reminder, Snackbar.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Same as {@link #triggerConnectivityReminder(View)}.
     */
    public boolean notifyIfOffline(View view) {
        return triggerConnectivityReminder(view);
    }
}
