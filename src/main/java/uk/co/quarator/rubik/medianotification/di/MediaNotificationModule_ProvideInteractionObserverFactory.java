/*
 * Dagger factory that produces a NotificationObserver from an SMP by calling
 * provideInteractionObserver on MediaNotificationModule.INSTANCE. The module's result is
 * null-checked before it is returned.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideInteractionObserverFactory implements Factory<NotificationObserver> {
  private final Provider<SMP> smpProvider;

  public MediaNotificationModule_ProvideInteractionObserverFactory(Provider<SMP> smpProvider) {
    this.smpProvider = smpProvider;
  }

  @Override
  public NotificationObserver get() {
    // The SMP is resolved from its provider on each call; this factory keeps no instance of its
    // own.
    return provideInteractionObserver(smpProvider.get());
  }

  public static MediaNotificationModule_ProvideInteractionObserverFactory create(
      Provider<SMP> smpProvider) {
    return new MediaNotificationModule_ProvideInteractionObserverFactory(smpProvider);
  }

  public static NotificationObserver provideInteractionObserver(SMP smp) {
    // A null return from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideInteractionObserver(smp));
  }
}
