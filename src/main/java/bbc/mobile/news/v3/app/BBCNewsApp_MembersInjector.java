/*
 * Fills the injected fields of a BBCNewsApp from fifteen Providers that are handed in once and
 * kept. A call to injectMembers first sets the Android injector that DaggerApplication owns. It
 * then calls one static setter per BBCNewsApp field, each taking the value from its Provider's
 * get() at that moment. The static setters can also be called on their own to set a single field
 * without building the injector. Nothing here checks for null, so whatever a Provider returns is
 * stored as is.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.push.analytics.Analytics;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;

/**
 * QualifierMetadata lists no qualifiers, so no injected field is told apart by a qualifier
 * annotation, only by its type.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BBCNewsApp_MembersInjector implements MembersInjector<BBCNewsApp> {
  // Feeds the androidInjector field of DaggerApplication, which is set through
  // DaggerApplication_MembersInjector rather than by a setter of this class.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Each Provider below feeds exactly one BBCNewsApp field, named in the InjectedFieldSignature of
  // its setter. Whether get() returns a fresh or a shared object depends on the binding behind it,
  // not on this class.
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<NewstreamAdProvider> newstreamAdProviderProvider;

  private final Provider<AnalyticsConfigurationProvider> analyticsConfigurationProviderProvider;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<PushService.UIConfigurator> pushUIProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ChrysalisModeSwitch> modeSwitchProvider;

  private final Provider<SignInProvider> signInProviderProvider;

  // Feeds mFeatureConfiguration, not a field of the same name.
  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  private final Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider;

  // Providers are only stored here. Nothing is resolved until injectMembers runs.
  public BBCNewsApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<NewstreamAdProvider> newstreamAdProviderProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProviderProvider,
      Provider<PushService> pushServiceProvider,
      Provider<PushService.UIConfigurator> pushUIProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.newstreamAdProviderProvider = newstreamAdProviderProvider;
    this.analyticsConfigurationProviderProvider = analyticsConfigurationProviderProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.pushUIProvider = pushUIProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.modeSwitchProvider = modeSwitchProvider;
    this.signInProviderProvider = signInProviderProvider;
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.authToolkitEchoProviderProvider = authToolkitEchoProviderProvider;
  }

  // Static factory taking the same arguments, in the same order, as the constructor.
  public static MembersInjector<BBCNewsApp> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<NewstreamAdProvider> newstreamAdProviderProvider,
      Provider<AnalyticsConfigurationProvider> analyticsConfigurationProviderProvider,
      Provider<PushService> pushServiceProvider,
      Provider<PushService.UIConfigurator> pushUIProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<SignInProvider> signInProviderProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<AuthToolkitEchoProvider> authToolkitEchoProviderProvider) {
    // Same as calling the constructor; nothing is cached, so each call returns a new injector
    // around the same Providers.
    return new BBCNewsApp_MembersInjector(androidInjectorProvider, okHttpClientFactoryProvider, imageManagerProvider, newstreamAdProviderProvider, analyticsConfigurationProviderProvider, pushServiceProvider, pushUIProvider, analyticsProvider, trackingServiceProvider, modeSwitchProvider, signInProviderProvider, featureConfigurationProvider, remoteConfigProvider, appConfigUseCaseProvider, authToolkitEchoProviderProvider);
  }

  @Override
  public void injectMembers(BBCNewsApp instance) {
    // The Android injector of DaggerApplication goes in first, then the fields of BBCNewsApp in
    // declaration order.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each get() runs here, once per injectMembers call, so a second call pulls values again from
    // the Providers. If a get() throws, the fields set by earlier lines stay set and the later
    // ones are left as they were.
    injectMOkHttpClientFactory(instance, okHttpClientFactoryProvider.get());
    injectMImageManager(instance, imageManagerProvider.get());
    injectMNewstreamAdProvider(instance, newstreamAdProviderProvider.get());
    injectMAnalyticsConfigurationProvider(instance, analyticsConfigurationProviderProvider.get());
    injectMPushService(instance, pushServiceProvider.get());
    injectMPushUI(instance, pushUIProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectMModeSwitch(instance, modeSwitchProvider.get());
    injectMSignInProvider(instance, signInProviderProvider.get());
    injectMFeatureConfiguration(instance, featureConfigurationProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAppConfigUseCase(instance, appConfigUseCaseProvider.get());
    injectMAuthToolkitEchoProvider(instance, authToolkitEchoProviderProvider.get());
  }

  // Assigns the field directly, which works only because the field is visible to this class in the
  // same package; a private field would not compile here.
  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mOkHttpClientFactory")
  public static void injectMOkHttpClientFactory(BBCNewsApp instance, OkHttpClientFactory mOkHttpClientFactory) {
    instance.mOkHttpClientFactory = mOkHttpClientFactory;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mImageManager")
  public static void injectMImageManager(BBCNewsApp instance, ImageManager mImageManager) {
    instance.mImageManager = mImageManager;
  }

  // There is no check that a value is already set; a later call simply overwrites the field.
  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mNewstreamAdProvider")
  public static void injectMNewstreamAdProvider(BBCNewsApp instance, NewstreamAdProvider mNewstreamAdProvider) {
    instance.mNewstreamAdProvider = mNewstreamAdProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mAnalyticsConfigurationProvider")
  public static void injectMAnalyticsConfigurationProvider(BBCNewsApp instance, AnalyticsConfigurationProvider mAnalyticsConfigurationProvider) {
    instance.mAnalyticsConfigurationProvider = mAnalyticsConfigurationProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mPushService")
  public static void injectMPushService(BBCNewsApp instance, PushService mPushService) {
    // A plain field write with no synchronization, so the value is set on whichever thread runs
    // injectMembers.
    instance.mPushService = mPushService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mPushUI")
  public static void injectMPushUI(BBCNewsApp instance, PushService.UIConfigurator mPushUI) {
    // mPushUI gets its own Provider, separate from mPushService, so the configurator is not
    // obtained from the push service object.
    instance.mPushUI = mPushUI;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mAnalytics")
  public static void injectMAnalytics(BBCNewsApp instance, Analytics mAnalytics) {
    // The type is the push Analytics, which is distinct from the TrackingService set by the next
    // setter.
    instance.mAnalytics = mAnalytics;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.trackingService")
  public static void injectTrackingService(BBCNewsApp instance, TrackingService trackingService) {
    // Here the annotation string and the field name have no m prefix; the string must name the
    // field exactly as it is assigned below.
    instance.trackingService = trackingService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mModeSwitch")
  public static void injectMModeSwitch(BBCNewsApp instance, ChrysalisModeSwitch mModeSwitch) {
    instance.mModeSwitch = mModeSwitch;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mSignInProvider")
  public static void injectMSignInProvider(BBCNewsApp instance, SignInProvider mSignInProvider) {
    // Has no effect beyond the write, so calling it again with another SignInProvider replaces the
    // first.
    instance.mSignInProvider = mSignInProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mFeatureConfiguration")
  public static void injectMFeatureConfiguration(BBCNewsApp instance, FeatureConfigurationProvider mFeatureConfiguration) {
    // The setter name follows the target field mFeatureConfiguration, while the Provider that
    // feeds it in injectMembers is featureConfigurationProvider.
    instance.mFeatureConfiguration = mFeatureConfiguration;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.remoteConfig")
  public static void injectRemoteConfig(BBCNewsApp instance, FirebaseRemoteConfig remoteConfig) {
    // Stores the FirebaseRemoteConfig object itself; no fetch or activation happens here.
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.appConfigUseCase")
  public static void injectAppConfigUseCase(BBCNewsApp instance, AppConfigUseCase appConfigUseCase) {
    // Only stored; nothing is called on it here.
    instance.appConfigUseCase = appConfigUseCase;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.app.BBCNewsApp.mAuthToolkitEchoProvider")
  public static void injectMAuthToolkitEchoProvider(BBCNewsApp instance, AuthToolkitEchoProvider mAuthToolkitEchoProvider) {
    // Called last by injectMembers, so by then that call has filled every field above.
    instance.mAuthToolkitEchoProvider = mAuthToolkitEchoProvider;
  }
}
