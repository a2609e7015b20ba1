/*
 * Builds a push service by loading the first push provider class that can be instantiated by
 * reflection, initialising it with the context, then wiring it to configurators that all read the
 * same ConfigurationStore. The version helper is created before the test configurator exists and
 * receives it afterwards, so the internal configurator's version check ends up honouring the test
 * override.
 */
package uk.co.quarator.news.push;

import android.content.Context;

public final class PushServiceFactory implements PushService.Factory {

    /**
     * Tried in order; the first class that loads and instantiates is used.
     */
    private static final String[] providerClassNames = new String[] {
            "uk.co.quarator.news.push.urbanairship.UrbanAirshipPushProvider"
    };

    private PushProvider instantiateProvider(final String name) {
        PushProvider provider;
        try {
            // Class.newInstance needs an accessible no-argument constructor.
            provider = (PushProvider) Class.forName(name).newInstance();
        } catch (final Exception ignore) {
            // Any failure, such as the class being absent or not a PushProvider, yields null so
            // the next name is tried.
            provider = null;
        }
        return provider;
    }

    private PushProvider findProvider() {
        PushProvider provider = null;
        for (String name: providerClassNames) {
            provider = instantiateProvider(name);
            if (provider != null) {
                break;
            }
        }

        // Fails here instead of returning null, since create calls init on the result straight
        // away.
        if (provider == null) {
            throw new RuntimeException("No push provider implementation found");
        }
        return provider;
    }

    @Override
    public PushService create(final Context context,
                              final PushService.ChannelProvider channelProvider,
                              final PushProvider.CredentialsProvider credentialsProvider,
                              final PushService.ConfigurationStore buildConfiguration) {
        final PushProvider provider = findProvider();
        provider.init(context);

        AndroidVersionHelperCanOverride androidVersionHelper = new AndroidVersionHelperCanOverride();
        final PushService.InternalConfigurator internalConfigurator = createInternalConfigurator(provider, buildConfiguration, androidVersionHelper);
        final PushService.LegacyConfigurator legacyConfigurator = new AndroidNAndBelowConfiguration(buildConfiguration);
        final PushService.TestConfigurator testConfigurator = createTestConfigurator(provider, buildConfiguration);
        final TagProvider tagProvider = createTagProvider(testConfigurator);

        // Set after construction because the helper was needed before the test configurator
        // existed; until this line isOAndUp ignores test overrides.
        androidVersionHelper.setTestConfigurator(testConfigurator);
        return new BasePushService(provider, credentialsProvider, channelProvider, tagProvider, internalConfigurator, legacyConfigurator, testConfigurator);
    }

    private PushService.InternalConfigurator createInternalConfigurator(final PushProvider provider,
                                                                        final PushService.ConfigurationStore store,
                                                                        final AndroidVersionHelper androidVersionHelper) {
        return new BaseConfigurator(provider, store, androidVersionHelper);
    }

    private TagProvider createTagProvider(final PushService.TestConfigurator testConfigurator) {
        return new SimpleTagProvider(testConfigurator);
    }

    private PushService.TestConfigurator createTestConfigurator(final PushProvider provider, final PushService.ConfigurationStore store) {
        return new TestModeConfigurator(provider, store);
    }
}
