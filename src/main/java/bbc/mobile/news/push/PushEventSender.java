/*
 * Sends and unpacks the broadcasts that announce a push being received or opened. Each send wraps
 * the `Parcelable` notification in an intent limited to this app's package via `setPackage`, so
 * only this app's receivers get it. `getNotification` reverses that for `BaseEventReceiver`.
 */
package bbc.mobile.news.push;

import android.content.Context;
import android.content.Intent;

final public class PushEventSender {
    static final String ACTION_PUSH_RECEIVED = "bbc.mobile.news.push.PUSH_RECEIVED";
    static final String ACTION_PUSH_OPENED = "bbc.mobile.news.push.PUSH_OPENED";

    /**
     * Built from the class name so the extra key is unlikely to clash with other extras.
     */
    private static final String EXTRA_NOTIFICATION = PushEventSender.class.getName() + ".extraPayloadNotification";

    public static void sendReceived(Context context, PushProvider.ProviderNotification notification) {
        Intent notificationIntent = new Intent(ACTION_PUSH_RECEIVED);
        notificationIntent.setPackage(context.getPackageName());
        notificationIntent.putExtra(EXTRA_NOTIFICATION, notification);
        context.sendBroadcast(notificationIntent);
    }

    public static void sendOpened(Context context, PushProvider.ProviderNotification notification) {
        Intent notificationIntent = new Intent(ACTION_PUSH_OPENED);
        notificationIntent.setPackage(context.getPackageName());
        notificationIntent.putExtra(EXTRA_NOTIFICATION, notification);
        context.sendBroadcast(notificationIntent);
    }

    static PushProvider.ProviderNotification getNotification(Intent intent) {
        // Rejects intents of any other action rather than returning an unrelated extra.
        if (!ACTION_PUSH_RECEIVED.equals(intent.getAction())
                && !ACTION_PUSH_OPENED.equals(intent.getAction())) {
            throw new RuntimeException("Unrecognised intent supplied");
        }
        return intent.getParcelableExtra(EXTRA_NOTIFICATION);
    }
}
