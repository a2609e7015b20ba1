/*
 * Dagger factory that builds a MediaNotificationBinder from an SMP and an SMPStateObserver. It
 * holds one provider for each, pulls a value from both on every get, and passes them to the
 * constructor through newInstance. create is the static way to wrap the two providers. get does no
 * caching of its own: each call constructs a new binder.
 */
package uk.co.quarator.rubik.medianotification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.smpan.SMP;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaNotificationBinder_Factory implements Factory<MediaNotificationBinder> {
  private final Provider<SMP> smpProvider;

  private final Provider<SMPStateObserver> smpStateObserverProvider;

  public MediaNotificationBinder_Factory(Provider<SMP> smpProvider,
      Provider<SMPStateObserver> smpStateObserverProvider) {
    this.smpProvider = smpProvider;
    this.smpStateObserverProvider = smpStateObserverProvider;
  }

  @Override
  public MediaNotificationBinder get() {
    // The providers are resolved only at this point, smp first and then the observer, so their own
    // scoping decides whether values are shared.
    return newInstance(smpProvider.get(), smpStateObserverProvider.get());
  }

  public static MediaNotificationBinder_Factory create(Provider<SMP> smpProvider,
      Provider<SMPStateObserver> smpStateObserverProvider) {
    return new MediaNotificationBinder_Factory(smpProvider, smpStateObserverProvider);
  }

  /**
   * Static, so code that already holds both values can build a binder without providers.
   */
  public static MediaNotificationBinder newInstance(SMP smp, SMPStateObserver smpStateObserver) {
    return new MediaNotificationBinder(smp, smpStateObserver);
  }
}
