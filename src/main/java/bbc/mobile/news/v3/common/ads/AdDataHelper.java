/*
 * Gathers advert data from two injected providers: ad unit ids come from the ad unit provider, and
 * custom targeting comes from the current advert configuration.
 */
package bbc.mobile.news.v3.common.ads;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import java.util.HashMap;

import javax.inject.Inject;

public class AdDataHelper {
    private final AdUnitProvider adUnitProvider;
    private final AdvertConfigurationProvider advertConfigurationProvider;

    @Inject
    public AdDataHelper(
            final AdUnitProvider adUnitProvider,
            final AdvertConfigurationProvider advertConfigurationProvider
    ) {
        this.adUnitProvider = adUnitProvider;
        this.advertConfigurationProvider = advertConfigurationProvider;
    }

    /**
     * Returns a new empty map when no advert configuration is loaded, so the caller still gets a
     * map in that case. Otherwise the configuration's getCustomTargeting result is passed through.
     */
    @Nullable
    public HashMap<String,Object> getDFPCustomTargeting() {
        if(advertConfigurationProvider.getAdvertConfiguration() == null) return new HashMap<>();
        return advertConfigurationProvider.getAdvertConfiguration().getCustomTargeting();
    }

    /**
     * Pure delegation: the tablet flag and top-level ids reach the provider unchanged.
     */
    public String getAdUnitId(
            final boolean isTablet,
            final String[] topIds) {
        return adUnitProvider.getAdUnitId(isTablet, topIds);
    }

    public AdvertConfigurationProvider getAdvertConfigurationProvider() {
        return advertConfigurationProvider;
    }
}
