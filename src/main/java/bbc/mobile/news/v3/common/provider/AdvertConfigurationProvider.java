package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;

/**
 * The current advert configuration; reload() makes the provider read it again.
 */
public interface AdvertConfigurationProvider {

    AdvertConfigurationInterface getAdvertConfiguration();

    void reload();
}
