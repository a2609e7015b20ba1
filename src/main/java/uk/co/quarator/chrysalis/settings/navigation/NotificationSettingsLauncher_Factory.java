/*
 * Creates NotificationSettingsLauncher objects, each holding a PushService taken from a provider
 * when the launcher is created.
 */
package uk.co.quarator.chrysalis.settings.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.push_notifications.PushService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationSettingsLauncher_Factory implements Factory<NotificationSettingsLauncher> {
  private final Provider<PushService> pushServiceProvider;

  public NotificationSettingsLauncher_Factory(Provider<PushService> pushServiceProvider) {
    this.pushServiceProvider = pushServiceProvider;
  }

  @Override
  public NotificationSettingsLauncher get() {
    // No caching: every call fetches a PushService and returns a new launcher.
    return newInstance(pushServiceProvider.get());
  }

  public static NotificationSettingsLauncher_Factory create(
      Provider<PushService> pushServiceProvider) {
    return new NotificationSettingsLauncher_Factory(pushServiceProvider);
  }

  // Builds a launcher directly from a PushService that is already at hand, with no provider
  // involved.
  public static NotificationSettingsLauncher newInstance(PushService pushService) {
    return new NotificationSettingsLauncher(pushService);
  }
}
