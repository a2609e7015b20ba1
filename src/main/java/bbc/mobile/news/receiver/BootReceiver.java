package bbc.mobile.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.service.UpdateService;
import bbc.mobile.news.util.GlobalSettings;

/**
 * Starts UpdateService from the boot broadcast, but only when updates are enabled in
 * GlobalSettings.
 */
public class BootReceiver extends BroadcastReceiver {

    public static final String TAG = "BBC_Update_Service:BootReceiver";

    /**
     * Receives the boot event. Creates the intent to fire off the UpdateService if updates are enabled on the device.
     *
     * @param context the receiving context
     * @param intent the boot intent
     */
    @Override
    public void onReceive( Context context, Intent intent ) {
        if ( GlobalSettings.isUpdatesEnabled( context ) ) {
            // When updates are disabled the receiver does nothing.
            context.startService( UpdateService.createStartIntent( context,
                    UpdateService.class, 1 ) );
        }
    }
}
