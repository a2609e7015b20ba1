/*
 * Injects the six @Inject fields of SyncEventService from Dagger providers. The constructor and
 * create take the providers in the same order. Each injectMembers call takes one value from every
 * provider and assigns it through a static per-field method, which can also be called on its own
 * to set a single field.
 */
package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Generated by Dagger. QualifierMetadata records that the Named qualifier is used by one of the
 * injected members.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncEventService_MembersInjector implements MembersInjector<SyncEventService> {
  // Providers are kept rather than values, so each injection asks the component again and the
  // component's scoping decides whether the instance is shared.
  private final Provider<AppConfigurationProvider> appConfigurationProviderProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  private final Provider<EndpointProvider> endpointProviderProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  // The parameter order must match create and the component that calls it. Each provider is stored
  // as given.
  public SyncEventService_MembersInjector(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {
    this.appConfigurationProviderProvider = mAppConfigurationProvider;
    this.imageIdTransformerProvider = mImageIdTransformerProvider;
    this.endpointProviderProvider = mEndpointProvider;
    this.imageManagerProvider = mImageManagerProvider;
    this.followManagerProvider = mFollowManagerProvider;
    this.itemFetcherProvider = mItemFetcherProvider;
  }

  // Static factory with the same arguments and order as the constructor.
  public static MembersInjector<SyncEventService> create(
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider,
      Provider<EndpointProvider> mEndpointProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider) {
    return new SyncEventService_MembersInjector(mAppConfigurationProvider, mImageIdTransformerProvider, mEndpointProvider, mImageManagerProvider, mFollowManagerProvider, mItemFetcherProvider);
  }

  // Assigns fields in a fixed order and calls each provider's get once. A provider that throws
  // stops the remaining fields from being set.
  @Override
  public void injectMembers(SyncEventService instance) {
    injectMAppConfigurationProvider(instance, appConfigurationProviderProvider.get());
    injectMImageIdTransformer(instance, imageIdTransformerProvider.get());
    injectMEndpointProvider(instance, endpointProviderProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMFollowManager(instance, followManagerProvider.get());
    injectMItemFetcher(instance, itemFetcherProvider.get());
  }

  // The annotation records the target field's signature. The field is assigned directly, so it
  // must be visible from this package.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(SyncEventService instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mImageIdTransformer")
  public static void injectMImageIdTransformer(SyncEventService instance,
      ImageIdTransformer mImageIdTransformer) {
    instance.imageIdTransformer = mImageIdTransformer;
  }

  // Sets the endpoint provider field from the given value, with no null check.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mEndpointProvider")
  public static void injectMEndpointProvider(SyncEventService instance,
      EndpointProvider mEndpointProvider) {
    instance.endpointProvider = mEndpointProvider;
  }

  // Sets the image manager field directly from the given value.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mImageManager")
  public static void injectMImageManager(SyncEventService instance, ImageManager mImageManager) {
    instance.imageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mFollowManager")
  public static void injectMFollowManager(SyncEventService instance, FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }

  // The Named("item-fetcher") qualifier matches the one on SyncEventService's field, so the
  // component supplies that binding.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncEventService.mItemFetcher")
  @Named("item-fetcher")
  public static void injectMItemFetcher(SyncEventService instance,
      ItemFetcher<ItemContent> mItemFetcher) {
    instance.itemFetcher = mItemFetcher;
  }
}
