/*
 * Dagger-generated injector that fills four package-visible fields of an SMPMediaPlayerContainer:
 * smp, imageIdTransformer, notificationMetadataController and endpointProvider. injectMembers
 * fetches each dependency from its Provider at call time and hands it to a static setter, so the
 * binding behind each Provider decides whether instances are shared. The static setters can also
 * be called one at a time to set a single field.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.medianotification.NotificationMetadataController;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;

@QualifierMetadata
@DaggerGenerated
public final class SMPMediaPlayerContainer_MembersInjector implements MembersInjector<SMPMediaPlayerContainer> {
  /**
   * Each Provider is read on every injectMembers call, not at construction.
   */
  private final Provider<SMP> smpProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  private final Provider<NotificationMetadataController> notificationMetadataControllerProvider;

  private final Provider<EndpointProvider> endpointProvider;

  /**
   * Stores the providers only, and nothing is resolved until injectMembers runs.
   */
  public SMPMediaPlayerContainer_MembersInjector(Provider<SMP> smpProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider,
      Provider<NotificationMetadataController> notificationMetadataControllerProvider,
      Provider<EndpointProvider> endpointProvider) {
    this.smpProvider = smpProvider;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
    this.notificationMetadataControllerProvider = notificationMetadataControllerProvider;
    this.endpointProvider = endpointProvider;
  }

  /**
   * Static entry point that returns a new injector over the same four providers.
   */
  public static MembersInjector<SMPMediaPlayerContainer> create(Provider<SMP> smpProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider,
      Provider<NotificationMetadataController> notificationMetadataControllerProvider,
      Provider<EndpointProvider> endpointProvider) {
    return new SMPMediaPlayerContainer_MembersInjector(smpProvider, imageIdTransformerProvider, notificationMetadataControllerProvider, endpointProvider);
  }

  /**
   * Sets the fields in a fixed order, smp first and endpointProvider last, so a Provider that
   * throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(SMPMediaPlayerContainer instance) {
    injectSmp(instance, smpProvider.get());
    injectImageIdTransformer(instance, imageIdTransformerProvider.get());
    injectNotificationMetadataController(instance, notificationMetadataControllerProvider.get());
    injectEndpointProvider(instance, endpointProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and in this package.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.media.SMPMediaPlayerContainer.smp")
  public static void injectSmp(SMPMediaPlayerContainer instance, SMP smp) {
    instance.smp = smp;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.media.SMPMediaPlayerContainer.imageIdTransformer")
  public static void injectImageIdTransformer(SMPMediaPlayerContainer instance,
      ImageIdTransformer imageIdTransformer) {
    instance.imageIdTransformer = imageIdTransformer;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.media.SMPMediaPlayerContainer.notificationMetadataController")
  public static void injectNotificationMetadataController(SMPMediaPlayerContainer instance,
      NotificationMetadataController notificationMetadataController) {
    // Like the other setters, this is a plain field write with no null check, so a null from the
    // Provider is stored as is.
    instance.notificationMetadataController = notificationMetadataController;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.media.SMPMediaPlayerContainer.endpointProvider")
  public static void injectEndpointProvider(SMPMediaPlayerContainer instance,
      EndpointProvider endpointProvider) {
    instance.endpointProvider = endpointProvider;
  }
}
