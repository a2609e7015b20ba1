/*
 * Builds OnboardingFragment through its four-argument constructor. The factory keeps one provider
 * for each dependency. Each get resolves all four in order (tracking, preferences, launcher,
 * permission status) and constructs a new fragment, with no caching. newInstance builds a fragment
 * directly from values already in hand, skipping the providers.
 */
package uk.co.quarator.chrysalis.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.onboarding.notifications.NotificationsPermissionStatus;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingFragment_Factory implements Factory<OnboardingFragment> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

  private final Provider<NotificationsPermissionStatus> notificationsPermissionStatusProvider;

  // Providers are stored instead of resolved values, so dependencies are fetched only when a
  // fragment is requested.
  public OnboardingFragment_Factory(Provider<TrackingService> trackingServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<NotificationsPermissionStatus> notificationsPermissionStatusProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.notificationSettingsLauncherProvider = notificationSettingsLauncherProvider;
    this.notificationsPermissionStatusProvider = notificationsPermissionStatusProvider;
  }

  @Override
  public OnboardingFragment get() {
    // The argument order must match the constructor. All four dependencies are resolved before
    // construction, so if any provider throws, for example on a core component's null check, no
    // fragment is created.
    return newInstance(trackingServiceProvider.get(), preferencesRepositoryProvider.get(), notificationSettingsLauncherProvider.get(), notificationsPermissionStatusProvider.get());
  }

  public static OnboardingFragment_Factory create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider,
      Provider<NotificationsPermissionStatus> notificationsPermissionStatusProvider) {
    // Does the same as the constructor; DaggerOnboardingComponent calls this method.
    return new OnboardingFragment_Factory(trackingServiceProvider, preferencesRepositoryProvider, notificationSettingsLauncherProvider, notificationsPermissionStatusProvider);
  }

  public static OnboardingFragment newInstance(TrackingService trackingService,
      PreferencesRepository preferencesRepository,
      NotificationSettingsLauncher notificationSettingsLauncher,
      NotificationsPermissionStatus notificationsPermissionStatus) {
    // Creates a new fragment on every call; no instance is shared.
    return new OnboardingFragment(trackingService, preferencesRepository, notificationSettingsLauncher, notificationsPermissionStatus);
  }
}
