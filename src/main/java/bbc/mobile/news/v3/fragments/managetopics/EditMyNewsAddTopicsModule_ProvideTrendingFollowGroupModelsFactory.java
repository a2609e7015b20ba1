/*
 * Supplies TrendingFollowGroupModels by reading a Context, an AppConfigurationProvider and an
 * ItemFetcher of ItemContent from their providers and passing them to
 * EditMyNewsAddTopicsModule.createTrendingFollowGroupModels. The qualifier metadata lists
 * javax.inject.Named because the fetcher argument is the item-fetcher-with-cache binding.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrendingFollowGroupModels;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
public final class EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory implements Factory<TrendingFollowGroupModels> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  /**
   * This provider has to supply the ItemFetcher bound under item-fetcher-with-cache; the field
   * type alone does not carry that qualifier.
   */
  private final Provider<ItemFetcher<ItemContent>> fetcherProvider;

  public EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory(
      Provider<Context> contextProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ItemFetcher<ItemContent>> fetcherProvider) {
    this.contextProvider = contextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public TrendingFollowGroupModels get() {
    // No result is cached: each call reads all three providers again and returns a newly built
    // TrendingFollowGroupModels.
    return provideTrendingFollowGroupModels(contextProvider.get(), appConfigurationProvider.get(), fetcherProvider.get());
  }

  public static EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory create(
      Provider<Context> contextProvider,
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<ItemFetcher<ItemContent>> fetcherProvider) {
    return new EditMyNewsAddTopicsModule_ProvideTrendingFollowGroupModelsFactory(contextProvider, appConfigurationProvider, fetcherProvider);
  }

  public static TrendingFollowGroupModels provideTrendingFollowGroupModels(Context context,
      AppConfigurationProvider appConfigurationProvider,
      ItemFetcher<ItemContent> fetcher) {
    // A null from the module method becomes an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(EditMyNewsAddTopicsModule.createTrendingFollowGroupModels(context, appConfigurationProvider, fetcher));
  }
}
