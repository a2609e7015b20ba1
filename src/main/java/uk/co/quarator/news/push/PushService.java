/*
 * Declares the push-notification service contract together with the callback and configuration
 * interfaces its implementations and factory use. A Factory builds a service from a context,
 * channel and credential providers and a key-value ConfigurationStore; the service exposes enable
 * and disable as Observables, a stream of requested setting changes, and access to its normal,
 * legacy and test configurators.
 */
package uk.co.quarator.news.push;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import io.reactivex.Observable;

import java.util.List;

import uk.co.quarator.news.push.analytics.Analytics;

public interface PushService {

    /**
     * Settings are keyed by string-resource ids, and each read takes a default used when no value
     * is stored.
     */
    interface ConfigurationStore {
        boolean getBoolean(@StringRes final int key, final boolean def);
        String getString(@StringRes final int key, final String def);
        void setBoolean(@StringRes final int key, final boolean value);
    }

    interface Factory {
        PushService create(final Context context, final ChannelProvider channelProvider, final PushProvider.CredentialsProvider credentialsProvider, final ConfigurationStore buildConfiguration);
    }


    /**
     * Values a test setup can supply, including client credentials, device and provider details,
     * and the Android version override.
     */
    interface TestConfigurator {
        boolean isTestMode();

        String getClientKey();
        String getClientSecret();
        String getDeviceIdentifier();
        String getGCMId() ;
        String getNotificationTag();
        String getProviderName();

        // Allows overriding the Android O+ version check, as if running on Android N or below
        void setImpersonateAndroidNAndLower(final boolean impersonateAndroidNAndLower);
        boolean impersonateAndroidNAndLower();
    }


    interface Configurator {
        boolean isEnabled();
        void setNotificationSound(boolean notificationSound);
        boolean isSupported();
        boolean isLegacyConfiguration();
    }

    interface LegacyConfigurator {
        boolean isNotificationSound();
        boolean isConfiguredEnabled();
    }

    /**
     * Adds the write side missing from Configurator, so callers holding only a Configurator see no
     * setter for the enabled flag.
     */
    interface InternalConfigurator extends Configurator {
        void setConfiguredEnabled(boolean configuredEnabled);
    }

    interface UIConfigurator {
        PendingIntent pendingIntent(final PushProvider.ProviderNotification notification);
        Uri notificationSoundFile();
        String channelIdNoSound();
        String channelIdWithSound();
        @DrawableRes
        int icon();
        @ColorInt
        int colourInt();
    }

    interface Dependencies {
        Analytics getAnalytics();
    }


    interface PendingIntentFactory {
        PendingIntent newInstance(final PushProvider.ProviderNotification notification);
    }

    /**
     * Builds the channel list, which can differ depending on whether legacy configuration is in
     * use.
     */
    interface ChannelProvider {
        List<ChannelConfiguration> channels(final Boolean useLegacyConfiguration, final PushService.LegacyConfigurator legacyConfigurator);
    }

    interface ChannelConfiguration {
        enum Priority {
            AUDIO,
            DISABLED,
            QUIET,
            NOISY,
        }

        String getName();
        Priority getPriority();
        String getId();
        boolean enabled();
        @Nullable
        Uri getSoundUri();
    }

    /**
     * Prepares channels and the provider using the given UI settings; requestAuthAtStart is passed
     * through to the provider.
     */
    void setUp(final Context context, final boolean requestAuthAtStart, final UIConfigurator uiConfigurator);

    void start();

    /**
     * Both return a result stream; subscribers decide when and where the work runs.
     */
    Observable<Boolean> disable();

    Observable<Boolean> enable();

    void setStatsCollectionEnabled(boolean analyticsConsent);

    /**
     * Emits each requested setting as enable or disable is called, independent of whether the
     * provider succeeds.
     */
    Observable<Boolean> isNotificationSettingChanged();

    Configurator getConfigurator();
    LegacyConfigurator getLegacyConfigurator();
    TestConfigurator getTestConfigurator();
}
