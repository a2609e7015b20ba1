/*
 * Makes the push library's broadcast receiver hand its intents to NNAIntentService by returning
 * that class's fully qualified name.
 */
package io.boxcar.push;

import android.content.Context;

import com.nokia.push.PushBroadcastReceiver;

public class NNAReceiver extends PushBroadcastReceiver {

    @Override
    protected String getPushIntentServiceClassName(Context context) {
    	new StringBuilder("NNAReceiver - Nokia Intent Service Class Name: ").append(NNAIntentService.class.getName());
        return (NNAIntentService.class.getName());
    }
}
