package bbc.mobile.news.push;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import bbc.mobile.news.push.analytics.Analytics;

import io.reactivex.Observable;

/**
 * Represents the interface for the SDK api.
 *
 * Developers will interact with an instance obtain from the {@link PushServiceFactory}
 */
public interface PushService {

    /**
     * Dependency methods.
     */
    interface Dependencies {

        Analytics getAnalytics();
    }

    /**
     * Starts the listening to push events.
     */
    void start();

    /**
     * Configures the push provider with the notification UI settings.
     */
    void configure(Context context, PendingIntentFactory pushIntentFactory, boolean canCollectStats);

    /**
     * Enable or disable push notifications
     */
    void setEnabled(boolean isEnabled);

    /**
     * Registers the current tags with the provider. Each success flag it emits is also saved as
     * the stored enabled preference.
     */
    Observable<Boolean> observeRegistration();

	/**
	 * Emits the provider's enabled state, which is also copied into the stored preference.
	 */
	Observable<Boolean> observeEnabled();

    /**
     * The returned isEnabled reflects provider registration, not the stored preference.
     */
    Configurator getConfigurator();

    LegacyConfigurator getLegacyConfigurator();

    /**
     * Creates a {@link PushService} backed by the given configuration store.
     */
     interface Factory {
        PushService create(Context context, ConfigurationStore configurationStore);
    }

    interface Configurator {
        boolean isEnabled();
        boolean isSoundEnabled();
        boolean isLegacyAndroid();
        void setSoundEnabled(boolean isEnabled);
    }

    /**
     * Adds setEnabled, which only writes the stored preference. It is not part of the public
     * Configurator.
     */
    interface InternalConfigurator extends Configurator {
        void setEnabled(boolean isEnabled);
    }

    /**
     * Preferences used on Android N and below. Both default to true.
     */
    interface LegacyConfigurator {
        boolean isPushEnabled();
        boolean isSoundEnabled();
    }

    /**
     * Backed by stored preferences. Test mode counts as on only when every credential string is
     * present.
     */
    interface TestConfigurator {
        boolean isImpersonatingAndroidN();
        boolean isTestModeEnabled();
        String getClientKey();
        String getSecret();
        String getGcmId();
    }

    public interface PendingIntentFactory {
        PendingIntent create(PushProvider.ProviderNotification notification);
    }

    public interface ChannelConfiguration {
        enum Priority {
            AUDIO, DISABLED, QUIET, NOISY
        }

        Priority getPriority();

        boolean isVibrationEnabled();

        String getId();
        String getName();

        @Nullable
        Uri getSound();
    }

    /**
     * Keys are string resource ids, not literal preference names.
     */
    public interface ConfigurationStore {
        String getString(@StringRes int key, String defaultValue);
        boolean getBoolean(@StringRes int key, boolean defaultValue);

        void putBoolean(@StringRes int key, boolean value);
    }
}
