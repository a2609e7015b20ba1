/*
 * Dagger factory that builds EmptyStatePresenterDelegate from seven providers, one for each
 * constructor argument. The providers are stored at construction and read only when get() runs.
 * get() passes one value from each provider to newInstance, in the delegate constructor's argument
 * order. Every get() builds a new delegate, because newInstance always calls the constructor.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.GetMoreTopics;

/**
 * Records the javax.inject.Named qualifier, which the delegate constructor uses to select the
 * cached item fetcher.
 */
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata
public final class EmptyStatePresenterDelegate_Factory implements Factory<EmptyStatePresenterDelegate> {
    private final Provider<AppConfigurationProvider> appConfigurationProvider;
    private final Provider<DefaultContentProvider> defaultContentProvider;
    private final Provider<FollowManager> followManagerProvider;
    private final Provider<GetMoreTopics> getMoreTopicsProvider;
    private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;
    private final Provider<MetricsManager> metricsManagerProvider;
    private final Provider<SearchPresenter.View> viewProvider;

    // Stores the providers without calling them, so no dependency is created until get() runs.
    public EmptyStatePresenterDelegate_Factory(Provider<SearchPresenter.View> viewProvider, Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider, Provider<AppConfigurationProvider> appConfigurationProvider, Provider<FollowManager> followManagerProvider, Provider<MetricsManager> metricsManagerProvider, Provider<GetMoreTopics> getMoreTopicsProvider) {
        this.viewProvider = viewProvider;
        this.itemFetcherProvider = itemFetcherProvider;
        this.defaultContentProvider = defaultContentProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.followManagerProvider = followManagerProvider;
        this.metricsManagerProvider = metricsManagerProvider;
        this.getMoreTopicsProvider = getMoreTopicsProvider;
    }

    @Override
    public EmptyStatePresenterDelegate get() {
        // Each provider is read afresh on every call, so the delegate receives whatever instance
        // its binding supplies at that moment.
        return newInstance(this.viewProvider.get(), this.itemFetcherProvider.get(), this.defaultContentProvider.get(), this.appConfigurationProvider.get(), this.followManagerProvider.get(), this.metricsManagerProvider.get(), this.getMoreTopicsProvider.get());
    }

    // Static entry point that only wraps the given providers in a new factory.
    public static EmptyStatePresenterDelegate_Factory create(Provider<SearchPresenter.View> viewProvider, Provider<ItemFetcher<ItemContent>> itemFetcherProvider, Provider<DefaultContentProvider> defaultContentProvider, Provider<AppConfigurationProvider> appConfigurationProvider, Provider<FollowManager> followManagerProvider, Provider<MetricsManager> metricsManagerProvider, Provider<GetMoreTopics> getMoreTopicsProvider) {
        EmptyStatePresenterDelegate_Factory emptyStatePresenterDelegate_Factory = new EmptyStatePresenterDelegate_Factory(viewProvider, itemFetcherProvider, defaultContentProvider, appConfigurationProvider, followManagerProvider, metricsManagerProvider, getMoreTopicsProvider);
        return emptyStatePresenterDelegate_Factory;
    }

    // view is typed as Object and cast to SearchPresenter.View, so an argument of any other type
    // fails with ClassCastException when the delegate is built.
    public static EmptyStatePresenterDelegate newInstance(Object view, ItemFetcher<ItemContent> itemFetcher, DefaultContentProvider defaultContentProvider, AppConfigurationProvider appConfigurationProvider, FollowManager followManager, MetricsManager metricsManager, GetMoreTopics getMoreTopics) {
        EmptyStatePresenterDelegate emptyStatePresenterDelegate = new EmptyStatePresenterDelegate((SearchPresenter.View) view, itemFetcher, defaultContentProvider, appConfigurationProvider, followManager, metricsManager, getMoreTopics);
        return emptyStatePresenterDelegate;
    }
}
