/*
 * Dagger members injector for SingleItemArticleActivity with one dependency: each injectMembers
 * call takes a TrackingService from the provider given at construction and stores it in the
 * activity's non-private trackingService field.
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
public final class SingleItemArticleActivity_MembersInjector implements MembersInjector<SingleItemArticleActivity> {
  private final Provider<TrackingService> trackingServiceProvider;

  public SingleItemArticleActivity_MembersInjector(
      Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public void injectMembers(SingleItemArticleActivity instance) {
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  public static MembersInjector<SingleItemArticleActivity> create(
      Provider<TrackingService> trackingServiceProvider) {
    return new SingleItemArticleActivity_MembersInjector(trackingServiceProvider);
  }

  /**
   * Plain assignment with no null check; being public and static, it lets a TrackingService be
   * placed on an activity without building an injector or provider.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.articleui.SingleItemArticleActivity.trackingService")
  public static void injectTrackingService(SingleItemArticleActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
