package bbc.mobile.news.push;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract a push backend implements. `PushServiceFactory` loads one by class name and calls
 * `initialise` with a Context, and `BasePushService` later calls `start`, the tag method and the
 * enable methods. The Observables report registration success or the current enabled state as
 * booleans.
 */
public interface PushProvider {
    void initialise(Context context);

    void start(NotificationUIConfiguration uiConfiguration, PushService.Configurator configurator,
               PushService.LegacyConfigurator legacyConfigurator, PushService.TestConfigurator testConfigurator, boolean canCollectStats);

    Observable<Boolean> updateTags(List<String> tags);

    Observable<Boolean> observeEnabled();

    void setEnabled(boolean isEnabled);

    boolean isRegistered();

    boolean isAlertsEnabled();

    interface NotificationUIConfiguration {
        PendingIntent createPendingIntent(ProviderNotification notification);

        Uri getSoundUri();

        @DrawableRes
        int getSmallIconRes();

        @ColorInt
        int getAccentColour();

        String getChannelId();

        String getSlowNewsChannelId();
    }

    /**
     * `Parcelable` so a notification can travel as an intent extra through `PushEventSender`.
     */
    interface ProviderNotification extends Parcelable {
        public int getId();

        public String getTitle();

        public String getBody();

        public long getTimestamp();

        public boolean isRead();
    }
}
