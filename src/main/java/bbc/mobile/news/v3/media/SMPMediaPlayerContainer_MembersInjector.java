package bbc.mobile.news.v3.media;

import bbc.mobile.news.medianotification.NotificationMetadataController;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;

import uk.co.quarator.smpan.SMP;

/**
 * Assigns dependencies straight into fields, so those fields on SMPMediaPlayerContainer must stay
 * non-private and non-final.
 */
public final class SMPMediaPlayerContainer_MembersInjector implements MembersInjector<SMPMediaPlayerContainer> {


  /**
   * Each method sets one field, may run in any order, and does not check for null.
   */
  public static void injectSmp(SMPMediaPlayerContainer instance, SMP smp) {
    instance.smp = smp;
  }

  public static void injectImageIdTransformer(SMPMediaPlayerContainer instance,
      ImageIdTransformer imageIdTransformer) {
    instance.imageIdTransformer = imageIdTransformer;
  }

  public static void injectNotificationMetadataController(SMPMediaPlayerContainer instance,
      NotificationMetadataController notificationMetadataController) {
    instance.notificationMetadataController = notificationMetadataController;
  }

  public static void injectEndpointProvider(SMPMediaPlayerContainer instance,
      EndpointProvider endpointProvider) {
    instance.endpointProvider = endpointProvider;
  }
}
