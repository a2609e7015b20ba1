/*
 * Builds MediaNotificationServiceController objects for Dagger. The component hands in three
 * providers through create or the constructor. Each get() call pulls one value from each provider,
 * in launcher, broadcast interface, observer order, and passes them to newInstance, which calls
 * the controller constructor. The factory keeps no instance itself, so every get() yields a new
 * controller. newInstance can also be called directly with ready-made values, bypassing the
 * providers.
 */
package uk.co.quarator.rubik.medianotification.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationServiceController_Factory implements Factory<MediaNotificationServiceController> {
  /**
   * All three providers are held for the factory's lifetime and read on each get(); the
   * constructor only stores them, so none is called before get().
   */
  private final Provider<MediaNotificationServiceLauncher> launcherProvider;

  private final Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterfaceProvider;

  private final Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> observerProvider;

  public MediaNotificationServiceController_Factory(
      Provider<MediaNotificationServiceLauncher> launcherProvider,
      Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterfaceProvider,
      Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> observerProvider) {
    this.launcherProvider = launcherProvider;
    this.broadcastInterfaceProvider = broadcastInterfaceProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public MediaNotificationServiceController get() {
    return newInstance(launcherProvider.get(), broadcastInterfaceProvider.get(), observerProvider.get());
  }

  public static MediaNotificationServiceController_Factory create(
      Provider<MediaNotificationServiceLauncher> launcherProvider,
      Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterfaceProvider,
      Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> observerProvider) {
    return new MediaNotificationServiceController_Factory(launcherProvider, broadcastInterfaceProvider, observerProvider);
  }

  /**
   * Arguments go to the constructor by position, so their order here must match the controller
   * constructor's parameter order.
   */
  public static MediaNotificationServiceController newInstance(
      MediaNotificationServiceLauncher launcher, NotificationSystemImpl.BroadcastInterface broadcastInterface,
      NotificationSystemImpl.BroadcastInterface.BroadcastObserver observer) {
    return new MediaNotificationServiceController(launcher, broadcastInterface, observer);
  }
}
