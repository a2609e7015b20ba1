/*
 * Dagger factory that yields a MediaNotification by passing a MediaNotificationBinder from its
 * provider to provideBinder on MediaNotificationModule.INSTANCE. The module's result is
 * null-checked before it is returned.
 */
package uk.co.quarator.rubik.medianotification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationModule_ProvideBinderFactory implements Factory<MediaNotification> {
  private final Provider<MediaNotificationBinder> binderProvider;

  public MediaNotificationModule_ProvideBinderFactory(
      Provider<MediaNotificationBinder> binderProvider) {
    this.binderProvider = binderProvider;
  }

  @Override
  public MediaNotification get() {
    // No caching: each call fetches a binder and calls the module method again.
    return provideBinder(binderProvider.get());
  }

  public static MediaNotificationModule_ProvideBinderFactory create(
      Provider<MediaNotificationBinder> binderProvider) {
    return new MediaNotificationModule_ProvideBinderFactory(binderProvider);
  }

  public static MediaNotification provideBinder(MediaNotificationBinder binder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(MediaNotificationModule.INSTANCE.provideBinder(binder));
  }
}
