/*
 * Dagger module that builds the playback notification controller as a singleton, setting its
 * accent colour, small status icon and notification channel id from app resources before binding
 * it to the given SMP.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.medianotification.NotificationMetadataController;
import bbc.mobile.news.medianotification.NotificationMetadataControllerBuilder;
import bbc.mobile.news.v3.R;

import dagger.Provides;

import javax.inject.Singleton;

import uk.co.quarator.smpan.SMP;

@dagger.Module
public abstract class SMPMediaNotificationModule {
    @Provides @Singleton
    static NotificationMetadataController provideNotificationMetadataController(Context context, SMP smp) {
        // Colour and icon are passed as resource ids, while the channel id is resolved to a string
        // through the context at build time.
        return new NotificationMetadataControllerBuilder()
                       .setAccentColour(R.color.bbc_postbox)
                       .setSmallIcon(R.drawable.ic_stat_notify)
                       .setNotificationChannelId(context.getString(R.string.playback_notification_channel_id))
                       .build(context, smp);
    }
}
