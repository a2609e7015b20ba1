package uk.co.quarator.news.push;

import android.content.Context;
import android.content.Intent;

public final class PushEventSender {
    /**
     * Namespaced by class name. The send methods and extractNotification must use this same key.
     */
    private static final String notificationExtraKey = PushEventSender.class.getName() + ".extraPayloadNotification";

    static PushProvider.ProviderNotification extractNotification(final Intent intent) {
        // Any other action throws, so callers must filter actions first, as BaseEventReceiver
        // does.
        if (!"uk.co.quarator.news.push.PUSH_RECEIVED".equals(intent.getAction()) && !"uk.co.quarator.news.push.PUSH_OPENED".equals(intent.getAction())) {
            throw new RuntimeException("Unrecognised intent supplied");
        }
        // Returns null if the intent carries no notification extra.
        return intent.getParcelableExtra(notificationExtraKey);
    }

    public static void sendPushOpened(final Context context, final PushProvider.ProviderNotification pushProviderNotification) {
        Intent intent = new Intent("uk.co.quarator.news.push.PUSH_OPENED");
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(notificationExtraKey, pushProviderNotification);
        context.sendBroadcast(intent);
    }

    public static void sendPushReceived(final Context context, final PushProvider.ProviderNotification pushProviderNotification) {
        Intent intent = new Intent("uk.co.quarator.news.push.PUSH_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra(notificationExtraKey, pushProviderNotification);
        context.sendBroadcast(intent);
    }

}
