/*
 * Supplies the wear listener service's dependencies from the running application. Each method
 * reaches the application's own injector by casting the Application to BBCNewsApp, so any other
 * Application class makes every provide method throw ClassCastException. The configuration
 * providers and item resolver pass straight through from the application injector. The wear
 * content provider and collection source are built anew on each call from those parts.
 */
package bbc.mobile.news.wear.services;

import android.app.Application;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.wear.content.WearCollectionSource;
import bbc.mobile.news.wear.content.WearContentProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Hands the wear listener service the application's providers and fetchers, and builds the wear
 * content sources on them.
 */
@Module
public class WearServiceModule {

    private final Application application;

    public WearServiceModule(Application application) {
        this.application = application;
    }

    /**
     * Not cached: every provide method asks the application for its injector again.
     */
    private ApplicationInjector applicationInjector() {
        return ((BBCNewsApp) application).getApplicationInjector();
    }

    @Provides
    AppConfigurationProvider provideAppConfigurationProvider() {
        return applicationInjector().appConfigurationProvider();
    }

    @Provides
    FeatureConfigurationProvider provideFeatureConfigurationProvider() {
        return applicationInjector().featureConfigurationProvider();
    }

    /**
     * Push notifications name their story by asset id, which the resolver turns into the item.
     */
    @Provides
    @Named("item-resolver")
    ItemFetcher<ItemContent> provideItemResolver() {
        return applicationInjector().itemResolver();
    }

    /**
     * The configuration provider arrives as a parameter resolved through
     * provideAppConfigurationProvider. The cached item fetcher, image id transformer and Picasso
     * come directly from the application.
     */
    @Provides
    WearContentProvider provideWearContentProvider(AppConfigurationProvider appConfigurationProvider) {
        return new WearContentProvider(applicationInjector().itemFetcherWithCache(), appConfigurationProvider,
                applicationInjector().imageIdTransformer(), ((BBCNewsApp) application).getPicasso());
    }

    @Provides
    WearCollectionSource provideWearCollectionSource(WearContentProvider wearContentProvider) {
        return new WearCollectionSource(applicationInjector().followedItemManager(), wearContentProvider);
    }
}
