/*
 * Makes the GCM broadcast receiver start GCMIntentService, so GCM intents for this app reach that
 * service and from there BXCFacade.
 */
package io.boxcar.push;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver
{
    @Override
    protected String getGCMIntentServiceClassName(Context context) 
    {
      new StringBuilder().append("GCMReceiver - GCM Intent Service Class Name: ").append(GCMIntentService.class.getName()).toString();
        return GCMIntentService.class.getName();
    }
}
