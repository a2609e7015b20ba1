/*
 * Injects nine fields of SyncService from Dagger providers, in the shape used for
 * SyncEventService's injector. The constructor and create take the network util, image id
 * transformer, image manager, default content provider, app configuration provider, follow
 * manager, item fetcher and the two ABL providers, in that order. Each injectMembers call takes
 * one value from every provider and writes it to the instance through a static per-field method.
 */
package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * Generated by Dagger. QualifierMetadata lists Named because the item fetcher field carries that
 * qualifier.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  // Each provider is queried on every injectMembers call, so scoping is left to the component that
  // built it.
  private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<DefaultContentProvider> defaultContentProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProviderProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  // Named without the "Provider" suffix used by the other fields, but it holds a Provider like
  // them.
  private final Provider<ABLFeatureProvider> ablFeatureProvider;

  private final Provider<ABLInteractor> ablInteractorProvider;

  // The argument order must match create and the generated component that calls it. Swapping two
  // same-typed arguments would go unnoticed by the compiler only if their types matched, and here
  // every type differs.
  public SyncService_MembersInjector(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<ABLFeatureProvider> ablFeatureProvider,
      Provider<ABLInteractor> ablInteractorProvider) {
    this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
    this.imageIdTransformerProvider = mImageIdTransformerProvider;
    this.imageManagerProvider = mImageManagerProvider;
    this.defaultContentProvider = mDefaultContentProvider;
    this.appConfigurationProviderProvider = mAppConfigurationProvider;
    this.followManagerProvider = mFollowManagerProvider;
    this.itemFetcherProvider = mItemFetcherProvider;
    this.ablFeatureProvider = ablFeatureProvider;
    this.ablInteractorProvider = ablInteractorProvider;
  }

  // Static factory that forwards its arguments unchanged to the constructor.
  public static MembersInjector<SyncService> create(
      Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
      Provider<ImageIdTransformer> mImageIdTransformerProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<ABLFeatureProvider> ablFeatureProvider,
      Provider<ABLInteractor> ablInteractorProvider) {
    return new SyncService_MembersInjector(mCommonNetworkUtilProvider, mImageIdTransformerProvider, mImageManagerProvider, mDefaultContentProvider, mAppConfigurationProvider, mFollowManagerProvider, mItemFetcherProvider, ablFeatureProvider, ablInteractorProvider);
  }

  // One get per provider in declaration order. If a provider throws, the fields after it stay
  // unset.
  @Override
  public void injectMembers(SyncService instance) {
    injectMCommonNetworkUtil(instance, commonNetworkUtilProvider.get());
    injectMImageIdTransformer(instance, imageIdTransformerProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMDefaultContentProvider(instance, defaultContentProvider.get());
    injectMAppConfigurationProvider(instance, appConfigurationProviderProvider.get());
    injectMFollowManager(instance, followManagerProvider.get());
    injectMItemFetcher(instance, itemFetcherProvider.get());
    injectAblFeatureProvider(instance, ablFeatureProvider.get());
    injectAblInteractor(instance, ablInteractorProvider.get());
  }

  // The annotation names the target field. The assignment writes SyncService's field directly, so
  // that field cannot be private.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mCommonNetworkUtil")
  public static void injectMCommonNetworkUtil(SyncService instance,
      CommonNetworkUtil mCommonNetworkUtil) {
    instance.commonNetworkUtil = mCommonNetworkUtil;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mImageIdTransformer")
  public static void injectMImageIdTransformer(SyncService instance,
      ImageIdTransformer mImageIdTransformer) {
    instance.imageIdTransformer = mImageIdTransformer;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mImageManager")
  public static void injectMImageManager(SyncService instance, ImageManager mImageManager) {
    instance.imageManager = mImageManager;
  }

  // Writes the default content provider field from the given value.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(SyncService instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.defaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(SyncService instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mFollowManager")
  public static void injectMFollowManager(SyncService instance, FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }

  // Named("item-fetcher") selects the same qualified ItemFetcher binding that SyncEventService
  // receives.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.mItemFetcher")
  @Named("item-fetcher")
  public static void injectMItemFetcher(SyncService instance,
      ItemFetcher<ItemContent> mItemFetcher) {
    instance.itemFetcher = mItemFetcher;
  }

  // The ABL fields use their plain names in both the signature and the assignment.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.ablFeatureProvider")
  public static void injectAblFeatureProvider(SyncService instance,
      ABLFeatureProvider ablFeatureProvider) {
    instance.ablFeatureProvider = ablFeatureProvider;
  }

  // Writes the ABL interactor field directly; nothing else is done with the value.
  @InjectedFieldSignature("bbc.mobile.news.v3.provider.SyncService.ablInteractor")
  public static void injectAblInteractor(SyncService instance, ABLInteractor ablInteractor) {
    instance.ablInteractor = ablInteractor;
  }
}
