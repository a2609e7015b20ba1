/*
 * Builds MediaNotificationServiceLauncher objects from an Android Context: get() asks the context
 * provider for a Context on each call and hands it to newInstance, which constructs a new launcher
 * every time because nothing is cached here.
 */
package uk.co.quarator.rubik.medianotification.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationServiceLauncher_Factory implements Factory<MediaNotificationServiceLauncher> {
  private final Provider<Context> contextProvider;

  public MediaNotificationServiceLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaNotificationServiceLauncher get() {
    return newInstance(contextProvider.get());
  }

  public static MediaNotificationServiceLauncher_Factory create(
      Provider<Context> contextProvider) {
    return new MediaNotificationServiceLauncher_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build a launcher without going through a provider.
   */
  public static MediaNotificationServiceLauncher newInstance(Context context) {
    return new MediaNotificationServiceLauncher(context);
  }
}
