/*
 * Fills the fragment's twelve @Inject fields from one Provider each. create or the constructor
 * stores the providers in a fixed parameter order. injectMembers then calls get on every provider
 * and writes each value through a static per-field setter, which can also be called on its own to
 * set one field. Each setter assigns the field directly, so the fields must stay visible to this
 * package. The order of the calls doesn't matter, because no setter reads another field. The
 * fragment's onAttach reaches this through AndroidSupportInjection.inject before it uses
 * trackingService.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsByTopicFragment_MembersInjector implements MembersInjector<MyNewsByTopicFragment> {
  /**
   * Each provider supplies one field's value. Whether get returns a shared or a new instance
   * depends on how the binding is scoped.
   */
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<ImageResolver> imageResolverProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ContentCardCellPlugin> storyPluginProvider;

  private final Provider<CarouselCellPlugin> carouselCellPluginProvider;

  private final Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<RemoteConfigUseCases> remoteConfigUseCasesProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  /**
   * The parameter order must match the calls in create and in any caller. Two providers of the
   * same type in the wrong order would compile and still set the wrong fields.
   */
  public MyNewsByTopicFragment_MembersInjector(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<ImageResolver> mImageResolverProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContentCardCellPlugin> storyPluginProvider,
      Provider<CarouselCellPlugin> carouselCellPluginProvider,
      Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    this.itemFetcherProvider = mItemFetcherProvider;
    this.imageManagerProvider = mImageManagerProvider;
    this.imageResolverProvider = mImageResolverProvider;
    this.featureSetProvider = mFeatureSetProvider;
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.storyPluginProvider = storyPluginProvider;
    this.carouselCellPluginProvider = carouselCellPluginProvider;
    this.indexSectionHeaderPluginProvider = indexSectionHeaderPluginProvider;
    this.followManagerProvider = mFollowManagerProvider;
    this.remoteConfigUseCasesProvider = remoteConfigInteractorProvider;
    this.screenLauncherProvider = screenLauncherProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor.
   */
  public static MembersInjector<MyNewsByTopicFragment> create(
      Provider<ItemFetcher<ItemContent>> mItemFetcherProvider,
      Provider<ImageManager> mImageManagerProvider,
      Provider<ImageResolver> mImageResolverProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContentCardCellPlugin> storyPluginProvider,
      Provider<CarouselCellPlugin> carouselCellPluginProvider,
      Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    return new MyNewsByTopicFragment_MembersInjector(mItemFetcherProvider, mImageManagerProvider, mImageResolverProvider, mFeatureSetProvider, mAppConfigurationProvider, trackingServiceProvider, storyPluginProvider, carouselCellPluginProvider, indexSectionHeaderPluginProvider, mFollowManagerProvider, remoteConfigInteractorProvider, screenLauncherProvider);
  }

  /**
   * Every call fetches a new value from each provider, so injecting the same fragment again
   * replaces all twelve fields.
   */
  @Override
  public void injectMembers(MyNewsByTopicFragment instance) {
    injectMItemFetcher(instance, itemFetcherProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMImageResolver(instance, imageResolverProvider.get());
    injectMFeatureSetProvider(instance, featureSetProvider.get());
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectStoryPlugin(instance, storyPluginProvider.get());
    injectCarouselCellPlugin(instance, carouselCellPluginProvider.get());
    injectIndexSectionHeaderPlugin(instance, indexSectionHeaderPluginProvider.get());
    injectMFollowManager(instance, followManagerProvider.get());
    injectRemoteConfigInteractor(instance, remoteConfigUseCasesProvider.get());
    injectScreenLauncher(instance, screenLauncherProvider.get());
  }

  /**
   * Each static setter names its target field in InjectedFieldSignature, so a renamed or retyped
   * fragment field has to be changed here too.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.carouselCellPlugin")
  public static void injectCarouselCellPlugin(MyNewsByTopicFragment instance,
      CarouselCellPlugin carouselCellPlugin) {
    instance.carouselCellPlugin = carouselCellPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.indexSectionHeaderPlugin")
  public static void injectIndexSectionHeaderPlugin(MyNewsByTopicFragment instance,
      IndexSectionHeaderPlugin indexSectionHeaderPlugin) {
    instance.indexSectionHeaderPlugin = indexSectionHeaderPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(MyNewsByTopicFragment instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mFeatureSetProvider")
  public static void injectMFeatureSetProvider(MyNewsByTopicFragment instance,
      FeatureSetProvider mFeatureSetProvider) {
    instance.mFeatureSetProvider = mFeatureSetProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mFollowManager")
  public static void injectMFollowManager(MyNewsByTopicFragment instance,
      FollowManager mFollowManager) {
    instance.mFollowManager = mFollowManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mImageManager")
  public static void injectMImageManager(MyNewsByTopicFragment instance, ImageManager mImageManager) {
    instance.mImageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mImageResolver")
  public static void injectMImageResolver(MyNewsByTopicFragment instance,
      ImageResolver mImageResolver) {
    instance.mImageResolver = mImageResolver;
  }

  @Named("item-fetcher-with-cache")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.mItemFetcher")
  public static void injectMItemFetcher(MyNewsByTopicFragment instance,
      ItemFetcher<ItemContent> mItemFetcher) {
    instance.mItemFetcher = mItemFetcher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.remoteConfigInteractor")
  public static void injectRemoteConfigInteractor(MyNewsByTopicFragment instance,
      RemoteConfigUseCases remoteConfigInteractor) {
    // Set here under the field name remoteConfigInteractor, although the provider for it is
    // remoteConfigUseCasesProvider.
    instance.remoteConfigInteractor = remoteConfigInteractor;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.screenLauncher")
  public static void injectScreenLauncher(MyNewsByTopicFragment instance,
      ScreenLauncherContract.Launcher screenLauncher) {
    // The launcher is only used when an item click is turned into a launch request.
    instance.screenLauncher = screenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.storyPlugin")
  public static void injectStoryPlugin(MyNewsByTopicFragment instance,
      ContentCardCellPlugin storyPlugin) {
    instance.storyPlugin = storyPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment.trackingService")
  public static void injectTrackingService(MyNewsByTopicFragment instance,
      TrackingService trackingService) {
    // onAttach passes this to the stats delegate right after injection, so it must be set first.
    instance.trackingService = trackingService;
  }
}
