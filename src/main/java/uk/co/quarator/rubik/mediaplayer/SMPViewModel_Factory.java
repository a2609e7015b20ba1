/*
 * Builds SMPViewModel from an Android Context, an SMP instance, a MediaNotification and a
 * MediaPlayerOption. Each get() pulls those four values from their providers in that order and
 * passes them to newInstance, which invokes the view model constructor. A new view model results
 * per call; sharing of the SMP or notification depends on how their providers are bound.
 */
package uk.co.quarator.rubik.mediaplayer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.smpan.SMP;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPViewModel_Factory implements Factory<SMPViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Read once per get(); the view model receives whatever SMP the provider returns at that moment,
   * so two view models may or may not share one.
   */
  private final Provider<SMP> smpProvider;

  private final Provider<MediaNotification> notificationProvider;

  private final Provider<MediaPlayerOption> optionProvider;

  public SMPViewModel_Factory(Provider<Context> contextProvider, Provider<SMP> smpProvider,
      Provider<MediaNotification> notificationProvider,
      Provider<MediaPlayerOption> optionProvider) {
    this.contextProvider = contextProvider;
    this.smpProvider = smpProvider;
    this.notificationProvider = notificationProvider;
    this.optionProvider = optionProvider;
  }

  @Override
  public SMPViewModel get() {
    return newInstance(contextProvider.get(), smpProvider.get(), notificationProvider.get(), optionProvider.get());
  }

  public static SMPViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SMP> smpProvider, Provider<MediaNotification> notificationProvider,
      Provider<MediaPlayerOption> optionProvider) {
    return new SMPViewModel_Factory(contextProvider, smpProvider, notificationProvider, optionProvider);
  }

  public static SMPViewModel newInstance(Context context, SMP smp, MediaNotification notification,
      MediaPlayerOption option) {
    return new SMPViewModel(context, smp, notification, option);
  }
}
