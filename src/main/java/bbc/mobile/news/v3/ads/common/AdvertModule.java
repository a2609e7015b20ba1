/*
 * Dagger bindings for the advert layer with ads switched off: the configuration reports every ad
 * type disabled, the status provider answers false, and the ad unit provider yields null ids. The
 * module exposes only static methods with no scope annotation, so Dagger builds a fresh object on
 * every injection. AdDataHelper is the one binding with dependencies, and it is wired from the ad
 * unit provider and configuration provider bound here.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.ads.common.config.AdvertConfiguration;
import bbc.mobile.news.v3.ads.common.interstitials.InterstitialAdvertManager;
import bbc.mobile.news.v3.ads.common.managers.AdvertManager;
import bbc.mobile.news.v3.analytics.PageTrackingGateway;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NoopNewstreamAdProvider;

import dagger.Module;
import dagger.Provides;

/**
 * A no-op module for advert-related dependencies
 */
@Module
public abstract class AdvertModule {

    @Provides
    static AdvertConfigurationProvider provideAdvertConfiguration() {
        // Each call to getAdvertConfiguration builds a new AdvertConfiguration. Passing null is
        // harmless because that constructor ignores its argument. reload has nothing to refresh,
        // so it is empty.
        return new AdvertConfigurationProvider() {
            @Override
            public AdvertConfigurationInterface getAdvertConfiguration() {
                return new AdvertConfiguration(null);
            }

            @Override public void reload() {}
        };
    }

    @Provides
    static AdvertStatusProvider provideAdvertStatusProvider() {
        // Both flags are fixed at false, whatever the configuration returned above says.
        return new AdvertStatusProvider() {
            @Override
            public boolean getAdsEnabled() {
                return false;
            }

            @Override
            public boolean getInterstitialAdsEnabled() {
                // As with the other ads, interstitials are reported as disabled.
                return false;
            }
        };
    }

    @Provides
    static PageTrackingGateway providePageTrackingGateway() {
        return new NoOpPageTrackingGateway();
    }

    @Provides
    static AdUnitProvider provideAdUnitProvider() {
        // Both overloads return null for any edition and path, so callers get no ad unit id. The
        // null check Dagger applies covers only this provider object, not the ids it returns.
        return new AdUnitProvider() {
            @Override
            public String getAdUnitId(boolean isHomeEdition) {
                return null;
            }

            @Override
            public String getAdUnitId(boolean isHomeEdition, String[] adUnitPath) {
                return null;
            }
        };
    }

    /**
     * Dagger supplies the two arguments from provideAdUnitProvider and provideAdvertConfiguration
     * in this module, so the helper sees null ad unit ids and the all-disabled configuration.
     */
    @Provides
    static AdDataHelper provideAdDataHelper(AdUnitProvider adUnitProvider, AdvertConfigurationProvider advertConfigurationProvider){
        return new AdDataHelper(adUnitProvider, advertConfigurationProvider);
    }

    @Provides
    static AdvertManagerInterface provideAdvertManager() {
        return new AdvertManager();
    }

    @Provides
    static InterstitialAdvertManagerInterface provideInterstitialAdvertManager() {
        return new InterstitialAdvertManager();
    }

    @Provides
    static NewstreamAdProvider provideNewstreamAdProvider() {
        return new NoopNewstreamAdProvider();
    }
}
