/*
 * Dagger factory that adapts a NotificationObserver into the BroadcastObserver nested in
 * NotificationSystemImpl.BroadcastInterface by calling provideBroadcastObserver on
 * MediaNotificationModule.INSTANCE. Its input type is the type that
 * MediaNotificationModule_ProvideInteractionObserverFactory produces from SMP, so the two can be
 * chained to go from SMP to BroadcastObserver.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBroadcastObserverFactory implements Factory<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> {
  private final Provider<NotificationObserver> notificationObserverProvider;

  public MediaNotificationModule_ProvideBroadcastObserverFactory(
      Provider<NotificationObserver> notificationObserverProvider) {
    this.notificationObserverProvider = notificationObserverProvider;
  }

  @Override
  public NotificationSystemImpl.BroadcastInterface.BroadcastObserver get() {
    // Each call pulls a fresh value from the observer provider and runs the module method again.
    return provideBroadcastObserver(notificationObserverProvider.get());
  }

  public static MediaNotificationModule_ProvideBroadcastObserverFactory create(
      Provider<NotificationObserver> notificationObserverProvider) {
    return new MediaNotificationModule_ProvideBroadcastObserverFactory(notificationObserverProvider);
  }

  public static NotificationSystemImpl.BroadcastInterface.BroadcastObserver provideBroadcastObserver(
      NotificationObserver notificationObserver) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBroadcastObserver(notificationObserver));
  }
}
