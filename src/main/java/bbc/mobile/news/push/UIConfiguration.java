/*
 * Answers the push provider's notification appearance questions from app resources, resolving each
 * value on request through the stored Context. Tap intents are delegated to the supplied factory.
 */
package bbc.mobile.news.push;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

class UIConfiguration implements PushProvider.NotificationUIConfiguration {

    private final Context context;
    private final PushService.PendingIntentFactory pendingIntentFactory;

    UIConfiguration(Context context, PushService.PendingIntentFactory pushIntentFactory) {
        this.context = context;
        pendingIntentFactory = pushIntentFactory;
    }

    @Override
    public PendingIntent createPendingIntent(PushProvider.ProviderNotification notification) {
        return pendingIntentFactory.create(notification);
    }

    @Override
    public Uri getSoundUri() {
        // Builds an `android.resource` URI from the package name and the raw resource's integer
        // id, which resolves to the bundled sound file.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + R.raw.push_breaking_news);
    }

    @DrawableRes
    @Override
    public int getSmallIconRes() {
        return R.drawable.ic_stat_notify;
    }

    @ColorInt
    @Override
    public int getAccentColour() {
        // Resolves the colour resource to an ARGB int, as `@ColorInt` requires, rather than
        // returning the resource id.
        return ContextCompat.getColor(context, R.color.bbc_postbox);
    }

    @Override
    public String getChannelId() {
        return context.getString(R.string.breaking_news_notification_channel_id);
    }

    @Override
    public String getSlowNewsChannelId() {
        return context.getString(R.string.slow_news_notification_channel_id);
    }
}
