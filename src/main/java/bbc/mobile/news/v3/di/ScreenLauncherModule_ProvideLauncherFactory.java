/*
 * Builds a ScreenLauncherContract.Launcher by calling an instance method on a ScreenLauncherModule
 * with five dependencies, each taken from its own Provider. The constructor and create() only
 * store the module and the providers, so nothing is resolved until get() runs. get() resolves all
 * five providers and hands them to the static provideLauncher, which calls the module and rejects
 * a null result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScreenLauncherModule_ProvideLauncherFactory implements Factory<ScreenLauncherContract.Launcher> {
  /**
   * Kept because provideLauncher is an instance method on the module, so a receiver is needed; the
   * other factories call static module methods and hold no module.
   */
  private final ScreenLauncherModule module;

  private final Provider<FeatureSetProvider> featureSetProvider;

  private final Provider<FeatureConfigurationProvider> featureConfigurationProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public ScreenLauncherModule_ProvideLauncherFactory(ScreenLauncherModule module,
      Provider<FeatureSetProvider> featureSetProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<PushService> pushServiceProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    this.module = module;
    this.featureSetProvider = featureSetProvider;
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public ScreenLauncherContract.Launcher get() {
    // Java evaluates these arguments left to right, so the providers are asked in the declared
    // order. If one throws, the later ones are never queried and no launcher is built. Each call
    // asks the providers again, so repeated get() calls can return different launchers unless the
    // module or the providers cache.
    return provideLauncher(module, featureSetProvider.get(), featureConfigurationProvider.get(), trackingServiceProvider.get(), pushServiceProvider.get(), policyFetcherProvider.get());
  }

  public static ScreenLauncherModule_ProvideLauncherFactory create(
      ScreenLauncherModule module, Provider<FeatureSetProvider> featureSetProvider,
      Provider<FeatureConfigurationProvider> featureConfigurationProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<PushService> pushServiceProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new ScreenLauncherModule_ProvideLauncherFactory(module, featureSetProvider, featureConfigurationProvider, trackingServiceProvider, pushServiceProvider, policyFetcherProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the five dependencies. Throws
   * NullPointerException if the module's provideLauncher returns null.
   */
  public static ScreenLauncherContract.Launcher provideLauncher(ScreenLauncherModule instance,
      FeatureSetProvider featureSetProvider,
      FeatureConfigurationProvider featureConfigurationProvider,
      TrackingService trackingService, PushService pushService, PolicyFetcher policyFetcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideLauncher(featureSetProvider, featureConfigurationProvider, trackingService, pushService, policyFetcher));
  }
}
