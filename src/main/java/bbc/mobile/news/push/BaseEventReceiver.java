/*
 * Dispatches in-app push broadcasts to subclass callbacks by action, each with the notification
 * unpacked from the intent extras. Intents with any other action are ignored, which also keeps
 * `getNotification` from throwing.
 */
package bbc.mobile.news.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushEventSender.ACTION_PUSH_OPENED.equals(intent.getAction())) {
            onPushOpened(context, PushEventSender.getNotification(intent));
        } else if (PushEventSender.ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
            onPushReceived(context, PushEventSender.getNotification(intent));
        }
    }

    protected abstract void onPushReceived(Context context, PushProvider.ProviderNotification notification);
    protected abstract void onPushOpened(Context context, PushProvider.ProviderNotification notification);
}
