/*
 * Dagger members injector that fills eight fields of a SplashActivity from eight providers. create
 * or the constructor captures the providers; injectMembers then calls get() on each and hands the
 * value to a matching static inject method, which assigns one field directly. The static methods
 * can also be called on their own to set a single field. Since values are assigned to fields
 * rather than passed to a constructor, the activity must already exist, and those fields stay
 * unset until injectMembers runs.
 */
package bbc.mobile.news.v3.ui.splash;

import bbc.mobile.news.v3.attribution.ReferralDelegate;
import bbc.mobile.news.v3.chrysalis.ForcedMigrationTracker;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;
import bbc.mobile.news.v3.ui.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.signin.SignInProvider;

/**
 * Holds no state beyond its final providers, so one instance can inject any number of
 * SplashActivity objects.
 */
@DaggerGenerated
@QualifierMetadata
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are held rather than resolved, so each injection asks for values again; whether that
   * gives a new object or a shared one depends on the binding behind each provider.
   */
  private final Provider<ChrysalisModeSwitch> modeSwitchProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<SignInProvider> signInProvider;

  private final Provider<ReferralDelegate> referralDelegateProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider;

  private final Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider;

  private final Provider<PreferencesRepository> sharedPreferencesRepositoryProvider;

  /**
   * Stores the eight providers without calling them, so building the injector creates no
   * dependencies.
   */
  public SplashActivity_MembersInjector(Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProvider,
      Provider<ReferralDelegate> referralDelegateProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider,
      Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider,
      Provider<PreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.modeSwitchProvider = modeSwitchProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.signInProvider = signInProvider;
    this.referralDelegateProvider = referralDelegateProvider;
    this.factoryProvider = factoryProvider;
    this.optimizelyFeatureFlagServiceProvider = optimizelyFeatureFlagServiceProvider;
    this.forcedMigrationTrackerProvider = forcedMigrationTrackerProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, so callers can build the injector
   * without naming the class.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ChrysalisModeSwitch> modeSwitchProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SignInProvider> signInProvider,
      Provider<ReferralDelegate> referralDelegateProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagServiceProvider,
      Provider<ForcedMigrationTracker> forcedMigrationTrackerProvider,
      Provider<PreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new SplashActivity_MembersInjector(modeSwitchProvider, trackingServiceProvider, signInProvider, referralDelegateProvider, factoryProvider, optimizelyFeatureFlagServiceProvider, forcedMigrationTrackerProvider, sharedPreferencesRepositoryProvider);
  }

  /**
   * Resolves and assigns in a fixed order, from the mode switch to the preferences repository. If
   * a provider's get() throws, the fields before it stay set and the rest stay unassigned, leaving
   * the activity partly injected.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // No null check is made, so a provider that returns null leaves the field null.
    injectModeSwitch(instance, modeSwitchProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectSignInProvider(instance, signInProvider.get());
    injectReferralDelegate(instance, referralDelegateProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectOptimizelyFeatureFlagService(instance, optimizelyFeatureFlagServiceProvider.get());
    injectForcedMigrationTracker(instance, forcedMigrationTrackerProvider.get());
    injectSharedPreferencesRepository(instance, sharedPreferencesRepositoryProvider.get());
  }

  /**
   * The annotation string names the exact field written below; because the assignment is direct,
   * that field must be non-private and reachable from this package.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.factory")
  public static void injectFactory(SplashActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.forcedMigrationTracker")
  public static void injectForcedMigrationTracker(SplashActivity instance,
      ForcedMigrationTracker forcedMigrationTracker) {
    instance.forcedMigrationTracker = forcedMigrationTracker;
  }

  /**
   * Each inject method overwrites its field, so calling one twice simply replaces the earlier
   * value.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.modeSwitch")
  public static void injectModeSwitch(SplashActivity instance, ChrysalisModeSwitch modeSwitch) {
    instance.modeSwitch = modeSwitch;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.optimizelyFeatureFlagService")
  public static void injectOptimizelyFeatureFlagService(SplashActivity instance,
      OptimizelyFeatureFlagService optimizelyFeatureFlagService) {
    instance.optimizelyFeatureFlagService = optimizelyFeatureFlagService;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.referralDelegate")
  public static void injectReferralDelegate(SplashActivity instance,
      ReferralDelegate referralDelegate) {
    instance.referralDelegate = referralDelegate;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.sharedPreferencesRepository")
  public static void injectSharedPreferencesRepository(SplashActivity instance,
      PreferencesRepository sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.signInProvider")
  public static void injectSignInProvider(SplashActivity instance, SignInProvider signInProvider) {
    instance.signInProvider = signInProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.splash.SplashActivity.trackingService")
  public static void injectTrackingService(SplashActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
