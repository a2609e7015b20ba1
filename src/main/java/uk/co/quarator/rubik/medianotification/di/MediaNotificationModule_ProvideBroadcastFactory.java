/*
 * Dagger factory that turns a Context from its provider into a
 * NotificationSystemImpl.BroadcastInterface by calling provideBroadcast on
 * MediaNotificationModule.INSTANCE. The module's result is null-checked before it is handed back.
 */
package uk.co.quarator.rubik.medianotification.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBroadcastFactory implements Factory<NotificationSystemImpl.BroadcastInterface> {
  private final Provider<Context> contextProvider;

  public MediaNotificationModule_ProvideBroadcastFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSystemImpl.BroadcastInterface get() {
    // The Context is fetched again on every call, and the module method runs each time.
    return provideBroadcast(contextProvider.get());
  }

  public static MediaNotificationModule_ProvideBroadcastFactory create(
      Provider<Context> contextProvider) {
    return new MediaNotificationModule_ProvideBroadcastFactory(contextProvider);
  }

  public static NotificationSystemImpl.BroadcastInterface provideBroadcast(Context context) {
    // A null return from the module method becomes a NullPointerException here instead of a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBroadcast(context));
  }
}
