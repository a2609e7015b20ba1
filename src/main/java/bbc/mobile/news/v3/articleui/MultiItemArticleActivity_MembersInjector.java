/*
 * Dagger members injector for MultiItemArticleActivity: injectMembers requests a TrackingService
 * from the stored provider on each call and writes it straight into the activity's trackingService
 * field, which therefore cannot be private.
 */
package bbc.mobile.news.v3.articleui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;

@QualifierMetadata
@DaggerGenerated
public final class MultiItemArticleActivity_MembersInjector implements MembersInjector<MultiItemArticleActivity> {
  private final Provider<TrackingService> trackingServiceProvider;

  public MultiItemArticleActivity_MembersInjector(
      Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public void injectMembers(MultiItemArticleActivity instance) {
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  public static MembersInjector<MultiItemArticleActivity> create(
      Provider<TrackingService> trackingServiceProvider) {
    return new MultiItemArticleActivity_MembersInjector(trackingServiceProvider);
  }

  /**
   * Assigns without any check, so the passed value, null included, replaces whatever the field
   * held; injectMembers is one caller, and it can also be called directly without an injector.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.articleui.MultiItemArticleActivity.trackingService")
  public static void injectTrackingService(MultiItemArticleActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
