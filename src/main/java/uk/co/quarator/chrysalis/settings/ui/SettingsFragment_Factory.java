/*
 * Constructs SettingsFragment through its seven-argument constructor, either from providers via
 * get or from ready values via newInstance. The settings component makes one instance with create
 * and stores it in its map keyed by fragment class, so each get call on it yields a new fragment.
 */
package uk.co.quarator.chrysalis.settings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsFragment_Factory implements Factory<SettingsFragment> {
  // All seven providers are kept unresolved, so creating this factory calls no getter; values are
  // fetched only in get.
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // The launcher provider resolves its own PushService, apart from pushServiceProvider below.
  private final Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<SignInProvider> signInProviderProvider;

  public SettingsFragment_Factory(Provider<TrackingService> trackingServiceProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<PushService> pushServiceProvider,
      Provider<SignInProvider> signInProviderProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.notificationSettingsLauncherProvider = notificationSettingsLauncherProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.signInProviderProvider = signInProviderProvider;
  }

  @Override
  public SettingsFragment get() {
    // Providers are read left to right in constructor order, one get each, so one call costs seven
    // lookups. With the settings component's wiring, PushService is fetched twice, once inside the
    // launcher's factory and once here directly. If any provider throws, no fragment is made.
    return newInstance(trackingServiceProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get(), notificationSettingsLauncherProvider.get(), appConfigUseCaseProvider.get(), pushServiceProvider.get(), signInProviderProvider.get());
  }

  // Used by the settings component; it checks nothing, so a null provider only surfaces when get
  // runs.
  public static SettingsFragment_Factory create(
      Provider<TrackingService> trackingServiceProvider, Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider,
      Provider<PushService> pushServiceProvider,
      Provider<SignInProvider> signInProviderProvider) {
    return new SettingsFragment_Factory(trackingServiceProvider, appInfoProvider, preferencesRepositoryProvider, notificationSettingsLauncherProvider, appConfigUseCaseProvider, pushServiceProvider, signInProviderProvider);
  }

  // Argument order must match SettingsFragment's constructor, and get relies on it; since all
  // seven types differ, misordered arguments fail to compile rather than mixing up values.
  public static SettingsFragment newInstance(TrackingService trackingService, AppInfo appInfo,
      PreferencesRepository preferencesRepository,
      NotificationSettingsLauncher notificationSettingsLauncher,
      AppConfigUseCase appConfigUseCase, PushService pushService, SignInProvider signInProvider) {
    return new SettingsFragment(trackingService, appInfo, preferencesRepository, notificationSettingsLauncher, appConfigUseCase, pushService, signInProvider);
  }
}
