/*
 * Copies twelve provider-supplied dependencies into fields of a MyNewsByTimeFragment instance, for
 * the Dagger component to call once the fragment exists. The constructor, or the create method,
 * stores one javax.inject Provider per dependency. injectMembers then calls get on each provider
 * in a fixed order and hands each value to a static inject method that writes one fragment field.
 * The static inject methods can also be called on their own with a ready value, skipping the
 * providers. Nothing is cached here, so each injectMembers call asks every provider again.
 */
package bbc.mobile.news.v3.fragments.mynews.time;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNewsByTimeFragment_MembersInjector implements MembersInjector<MyNewsByTimeFragment> {
  // Each Provider field is final and set only by the constructor; whether get returns a shared or
  // a new object depends on the binding that supplied the provider.
  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<FollowedItemManager> followedItemManagerProvider;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<FollowManager> followManagerProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<RemoteConfigUseCases> remoteConfigUseCasesProvider;

  private final Provider<ContentCardCellPlugin> storyPluginProvider;

  private final Provider<CopyrightCellPlugin> copyrightCellPluginProvider;

  private final Provider<CopyrightCellPlugin> copyrightPluginProvider;

  private final Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider;

  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  // Parameters are stored in the order given, and create forwards them in that same order; the m
  // prefix on some parameter names is not carried into the field names.
  public MyNewsByTimeFragment_MembersInjector(
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowedItemManager> mFollowedItemManagerProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<ContentCardCellPlugin> storyPluginProvider,
      Provider<CopyrightCellPlugin> copyrightCellPluginProvider,
      Provider<CopyrightCellPlugin> copyrightPluginProvider,
      Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    this.imageManagerProvider = mImageManagerProvider;
    this.followedItemManagerProvider = mFollowedItemManagerProvider;
    this.featureSetProvider = mFeatureSetProvider;
    this.appConfigurationProvider = mAppConfigurationProvider;
    this.followManagerProvider = mFollowManagerProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.remoteConfigUseCasesProvider = remoteConfigInteractorProvider;
    this.storyPluginProvider = storyPluginProvider;
    this.copyrightCellPluginProvider = copyrightCellPluginProvider;
    this.copyrightPluginProvider = copyrightPluginProvider;
    this.indexSectionHeaderPluginProvider = indexSectionHeaderPluginProvider;
    this.launcherProvider = screenLauncherProvider;
  }

  // Resolves every dependency at call time: each provider's get runs once per call, in the order
  // shown. If a provider throws, the fields before it are already assigned and those after it stay
  // untouched.
  @Override
  public void injectMembers(MyNewsByTimeFragment instance) {
    injectMImageManager(instance, imageManagerProvider.get());
    injectMFollowedItemManager(instance, followedItemManagerProvider.get());
    injectMFeatureSetProvider(instance, featureSetProvider.get());
    injectMAppConfigurationProvider(instance, appConfigurationProvider.get());
    injectMFollowManager(instance, followManagerProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectRemoteConfigInteractor(instance, remoteConfigUseCasesProvider.get());
    injectStoryPlugin(instance, storyPluginProvider.get());
    injectCopyrightCellPlugin(instance, copyrightCellPluginProvider.get());
    injectCopyrightPlugin(instance, copyrightPluginProvider.get());
    injectIndexSectionHeaderPlugin(instance, indexSectionHeaderPluginProvider.get());
    injectScreenLauncher(instance, launcherProvider.get());
  }

  // Static entry point used in place of the constructor; it returns a new injector on each call
  // and does not check the providers.
  public static MembersInjector<MyNewsByTimeFragment> create(
      Provider<ImageManager> mImageManagerProvider,
      Provider<FollowedItemManager> mFollowedItemManagerProvider,
      Provider<FeatureSetProvider> mFeatureSetProvider,
      Provider<AppConfigurationProvider> mAppConfigurationProvider,
      Provider<FollowManager> mFollowManagerProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider,
      Provider<ContentCardCellPlugin> storyPluginProvider,
      Provider<CopyrightCellPlugin> copyrightCellPluginProvider,
      Provider<CopyrightCellPlugin> copyrightPluginProvider,
      Provider<IndexSectionHeaderPlugin> indexSectionHeaderPluginProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    return new MyNewsByTimeFragment_MembersInjector(mImageManagerProvider, mFollowedItemManagerProvider, mFeatureSetProvider, mAppConfigurationProvider, mFollowManagerProvider, trackingServiceProvider, remoteConfigInteractorProvider, storyPluginProvider, copyrightCellPluginProvider, copyrightPluginProvider, indexSectionHeaderPluginProvider, screenLauncherProvider);
  }

  // Each static inject method writes one field directly, which works only because the fragment's
  // fields are visible to this class from the same package. The annotation records the injected
  // field signature for Dagger.
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.copyrightCellPlugin")
  public static void injectCopyrightCellPlugin(MyNewsByTimeFragment instance,
      CopyrightCellPlugin copyrightCellPlugin) {
    instance.copyrightItemPlugin = copyrightCellPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.copyrightPlugin")
  public static void injectCopyrightPlugin(MyNewsByTimeFragment instance,
      CopyrightCellPlugin copyrightPlugin) {
    instance.copyrightAdapterPlugin = copyrightPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.indexSectionHeaderPlugin")
  public static void injectIndexSectionHeaderPlugin(MyNewsByTimeFragment instance,
      IndexSectionHeaderPlugin indexSectionHeaderPlugin) {
    instance.indexSectionHeaderPlugin = indexSectionHeaderPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.mAppConfigurationProvider")
  public static void injectMAppConfigurationProvider(MyNewsByTimeFragment instance,
      AppConfigurationProvider mAppConfigurationProvider) {
    instance.appConfigurationProvider = mAppConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.mFeatureSetProvider")
  public static void injectMFeatureSetProvider(MyNewsByTimeFragment instance,
      FeatureSetProvider mFeatureSetProvider) {
    instance.featureSetProvider = mFeatureSetProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.mFollowManager")
  public static void injectMFollowManager(MyNewsByTimeFragment instance,
      FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.mFollowedItemManager")
  public static void injectMFollowedItemManager(MyNewsByTimeFragment instance,
      FollowedItemManager mFollowedItemManager) {
    instance.followedItemManager = mFollowedItemManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.mImageManager")
  public static void injectMImageManager(MyNewsByTimeFragment instance, ImageManager mImageManager) {
    instance.imageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.remoteConfigInteractor")
  public static void injectRemoteConfigInteractor(MyNewsByTimeFragment instance,
      RemoteConfigUseCases remoteConfigInteractor) {
    instance.remoteConfigUseCases = remoteConfigInteractor;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.screenLauncher")
  public static void injectScreenLauncher(MyNewsByTimeFragment instance,
      ScreenLauncherContract.Launcher screenLauncher) {
    instance.launcher = screenLauncher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.storyPlugin")
  public static void injectStoryPlugin(MyNewsByTimeFragment instance,
      ContentCardCellPlugin storyPlugin) {
    instance.contentCardCellPlugin = storyPlugin;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment.trackingService")
  public static void injectTrackingService(MyNewsByTimeFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
