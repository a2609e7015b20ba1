/*
 * Sets the five @Inject fields of VideoWallActivity from Dagger providers. injectMembers calls
 * get() on each provider once per call, in a fixed order, and hands each result to a static method
 * that assigns exactly one field. Those static methods can also be called on their own to set a
 * single dependency. The fields must be visible within the package, because this class assigns
 * them directly.
 */
package bbc.mobile.news.v3.ui.videowall;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoWallActivity_MembersInjector implements MembersInjector<VideoWallActivity> {
  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EndpointProvider> endpointProvider;

  /**
   * Only holds the providers; no dependency is fetched until injectMembers runs.
   */
  public VideoWallActivity_MembersInjector(Provider<ImageIdTransformer> imageIdTransformerProvider,
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EndpointProvider> endpointProvider) {
    this.imageIdTransformerProvider = imageIdTransformerProvider;
    this.itemFetcherProvider = itemFetcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public void injectMembers(VideoWallActivity instance) {
    // Whether each get() returns a new or a shared instance is up to its provider. Every call
    // overwrites the activity's fields.
    injectImageIdTransformer(instance, imageIdTransformerProvider.get());
    injectItemFetcher(instance, itemFetcherProvider.get());
    injectPreferencesProvider(instance, preferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectEndpointProvider(instance, endpointProvider.get());
  }

  public static void injectImageIdTransformer(VideoWallActivity instance, ImageIdTransformer mImageIdTransformer) {
    instance.imageIdTransformer = mImageIdTransformer;
  }

  public static void injectItemFetcher(VideoWallActivity instance,
      ItemFetcher<ItemContent> mItemContentFetcher) {
    instance.itemFetcher = mItemContentFetcher;
  }

  public static void injectPreferencesProvider(VideoWallActivity instance,
      PreferencesProvider mMenuStateProvider) {
    // Assigns the activity's preferencesProvider field; the parameter name does not change which
    // field is set.
    instance.preferencesProvider = mMenuStateProvider;
  }

  public static void injectAnalyticsManager(VideoWallActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.analyticsManager = mAnalyticsManager;
  }

  public static void injectEndpointProvider(VideoWallActivity instance,
      EndpointProvider mEndpointProvider) {
    instance.endpointProvider = mEndpointProvider;
  }
}
