/*
 * Supplies Dagger with the NotificationMetadataController by resolving a Context and an SMP from
 * its two providers and passing them to
 * SMPMediaNotificationModule.provideNotificationMetadataController. The class caches nothing, so
 * every get() calls the module method again.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.medianotification.NotificationMetadataController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;

public final class SMPMediaNotificationModule_ProvideNotificationMetadataControllerFactory implements Factory<NotificationMetadataController> {
  private final Provider<Context> contextProvider;

  private final Provider<SMP> smpProvider;

  public SMPMediaNotificationModule_ProvideNotificationMetadataControllerFactory(
      Provider<Context> contextProvider, Provider<SMP> smpProvider) {
    this.contextProvider = contextProvider;
    this.smpProvider = smpProvider;
  }

  @Override
  public NotificationMetadataController get() {
    // The Context is resolved before the SMP, and a null result throws NullPointerException with
    // the given message rather than being injected.
    return Preconditions.checkNotNull(SMPMediaNotificationModule.provideNotificationMetadataController(contextProvider.get(), smpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SMPMediaNotificationModule_ProvideNotificationMetadataControllerFactory create(
      Provider<Context> contextProvider, Provider<SMP> smpProvider) {
    // Only wraps the providers; neither is resolved until get() is called.
    return new SMPMediaNotificationModule_ProvideNotificationMetadataControllerFactory(contextProvider, smpProvider);
  }
}
