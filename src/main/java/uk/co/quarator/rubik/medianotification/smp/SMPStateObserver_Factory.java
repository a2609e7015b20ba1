/*
 * Supplies SMPStateObserver objects wired to a MediaNotificationServiceController and an
 * ImageTransformer. create stores the two providers; get() reads the controller first and the
 * transformer second, then newInstance constructs a fresh observer. The observer therefore shares
 * whatever controller instance the controller provider returns.
 */
package uk.co.quarator.rubik.medianotification.smp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPStateObserver_Factory implements Factory<SMPStateObserver> {
  private final Provider<MediaNotificationServiceController> controllerProvider;

  private final Provider<ImageTransformer> transformerProvider;

  public SMPStateObserver_Factory(Provider<MediaNotificationServiceController> controllerProvider,
      Provider<ImageTransformer> transformerProvider) {
    this.controllerProvider = controllerProvider;
    this.transformerProvider = transformerProvider;
  }

  /**
   * An exception from either provider propagates out of get() and no observer is built; if the
   * controller provider throws, the transformer provider is never called.
   */
  @Override
  public SMPStateObserver get() {
    return newInstance(controllerProvider.get(), transformerProvider.get());
  }

  public static SMPStateObserver_Factory create(
      Provider<MediaNotificationServiceController> controllerProvider,
      Provider<ImageTransformer> transformerProvider) {
    return new SMPStateObserver_Factory(controllerProvider, transformerProvider);
  }

  public static SMPStateObserver newInstance(MediaNotificationServiceController controller,
      ImageTransformer transformer) {
    return new SMPStateObserver(controller, transformer);
  }
}
