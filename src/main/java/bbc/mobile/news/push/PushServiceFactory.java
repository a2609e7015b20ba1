/*
 * Builds a ready `PushService`: it loads a provider by reflection, initialises it, and creates
 * configurators and a tag provider that all read the same configuration store. The version helper
 * is created before the test configurator exists, so the test configurator is attached afterwards.
 * Until that call, legacy-Android checks ignore impersonation.
 */
package bbc.mobile.news.push;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PushServiceFactory implements PushService.Factory {
    /**
     * Tried in order by `createPushProvider`; the first class that loads and instantiates wins,
     * and a list where none loads throws at create time.
     */
    private static final String[] PROVIDER_CLASS_NAMES = {
            "bbc.mobile.news.push.urbanairship.UrbanAirshipPushProvider"
    };

    @Override
    public PushService create(Context context, PushService.ConfigurationStore configurationStore) {
        PushProvider pushProvider = createPushProvider();
        pushProvider.initialise(context);

        PreferenceManager.getDefaultSharedPreferences(context);
        AndroidVersionHelperCanOverride versionHelper = new AndroidVersionHelperCanOverride();

        PushService.InternalConfigurator internalConfigurator = createInternalConfigurator(
                pushProvider, configurationStore, versionHelper
        );

        PushService.LegacyConfigurator legacyConfigurator = new AndroidNAndBelowConfiguration(configurationStore);


        PushService.TestConfigurator testConfigurator = createTestConfigurator(pushProvider, configurationStore);

        versionHelper.setTestConfigurator(testConfigurator);

        // The same test configurator instance feeds the tag provider, the version helper and the
        // service, so one test-mode preference change affects tags, impersonation and provider
        // startup together.
        return new BasePushService(pushProvider, createTagProvider(testConfigurator), internalConfigurator, legacyConfigurator, testConfigurator);
    }

    private TagProvider createTagProvider(PushService.TestConfigurator testConfigurator) {
        return new SimpleTagProvider(testConfigurator);
    }

    private PushService.TestConfigurator createTestConfigurator(PushProvider pushProvider,
                                                                PushService.ConfigurationStore configurationStore) {
        return new TestModeConfigurator(pushProvider, configurationStore);
    }

    private PushService.InternalConfigurator createInternalConfigurator(PushProvider pushProvider,
                                                                        PushService.ConfigurationStore configurationStore, AndroidVersionHelper versionHelper) {
        return new BaseConfigurator(pushProvider, configurationStore, versionHelper);
    }

    private PushProvider createPushProvider() {
        for (String providerType : PROVIDER_CLASS_NAMES) {
            PushProvider provider = loadProvider(providerType);
            if (provider != null) {
                return provider;
            }
        }
        throw new RuntimeException("No push provider implementation found");
    }

    private PushProvider loadProvider(String providerType) {
        PushProvider provider = null;
        try {
            Class<?> providerClass = Class.forName(providerType);
            // `newInstance` needs a public no-argument constructor. Any failure, including a
            // missing class or one that does not implement `PushProvider`, yields null.
            provider = (PushProvider) providerClass.newInstance();
        } catch (Exception e) {
            // Provider not available; the caller tries the next one
        }
        return provider;
    }

}
