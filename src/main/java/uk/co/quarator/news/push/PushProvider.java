package uk.co.quarator.news.push;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

/**
 * A push back end. PushServiceFactory creates implementations by reflection, so each one needs a
 * public no-argument constructor; init() runs before any other call.
 */
public interface PushProvider {

    void init(Context context);

    /**
     * Called from BasePushService.setUp with the UI settings, every configurator and the
     * credentials provider.
     */
    void setUp(PushService.UIConfigurator uiConfigurator,
               PushService.Configurator configurator,
               PushService.LegacyConfigurator legacyConfigurator,
               PushService.TestConfigurator testConfigurator,
               CredentialsProvider credentialsProvider,
               boolean analyticsEnabled);

    /**
     * Turns notifications on with the given tags and emits whether they are now enabled.
     */
    Observable<Boolean> enable(List<String> tags);

    /**
     * Turns notifications off and emits whether they are still enabled.
     */
    Observable<Boolean> disable();

    void setStatsCollectionEnabled(boolean enabled);

    boolean canDeviceSupportPush();

    @Nullable
    String deviceIdentifier();

    boolean isPushEnabled();

    String name();

    interface CredentialsProvider {
        /**
         * Marker for the provider-specific credentials type.
         */
        interface Credentials {
        }

        Credentials create(PushService.TestConfigurator testConfigurator);
    }

    /**
     * Parcelable because PushEventSender sends it as an intent extra.
     */
    interface ProviderNotification extends Parcelable {
        int getPushId();

        String getAssetId();

        String getAssetTitle();

        String getAssetUrl();

        long getDateTime();

        boolean containsImage();
    }
}
