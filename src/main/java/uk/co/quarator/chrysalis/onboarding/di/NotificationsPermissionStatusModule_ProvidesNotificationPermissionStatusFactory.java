/*
 * Turns the module's providesNotificationPermissionStatus method into a Dagger Factory. get
 * fetches a Context from the supplied provider, calls the module with it and rejects a null
 * result. Nothing is cached, so each get calls the module method again and fetches the Context
 * again.
 */
package uk.co.quarator.chrysalis.onboarding.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.onboarding.notifications.NotificationsPermissionStatus;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationsPermissionStatusModule_ProvidesNotificationPermissionStatusFactory implements Factory<NotificationsPermissionStatus> {
  private final NotificationsPermissionStatusModule module;

  // Resolved inside get rather than in the constructor, so the Context is looked up only when a
  // status is requested.
  private final Provider<Context> contextProvider;

  public NotificationsPermissionStatusModule_ProvidesNotificationPermissionStatusFactory(
      NotificationsPermissionStatusModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsPermissionStatus get() {
    return providesNotificationPermissionStatus(module, contextProvider.get());
  }

  public static NotificationsPermissionStatusModule_ProvidesNotificationPermissionStatusFactory create(
      NotificationsPermissionStatusModule module, Provider<Context> contextProvider) {
    return new NotificationsPermissionStatusModule_ProvidesNotificationPermissionStatusFactory(module, contextProvider);
  }

  public static NotificationsPermissionStatus providesNotificationPermissionStatus(
      NotificationsPermissionStatusModule instance, Context context) {
    // Throws NullPointerException when the module method returns null, so callers never receive a
    // null status.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationPermissionStatus(context));
  }
}
