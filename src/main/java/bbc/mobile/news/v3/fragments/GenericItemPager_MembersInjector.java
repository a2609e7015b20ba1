/*
 * Copies three dependencies into a GenericItemPager: injectMembers takes one value from each
 * Provider, in image, prompt, tracking order, and hands it to a static setter that writes the
 * matching field directly. The static create factory and the public static setters let generated
 * component code either build a reusable injector or assign single fields itself. Providers are
 * stored once at construction and queried afresh on every injectMembers call, so whether instances
 * are shared depends on the bindings behind them.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericItemPager_MembersInjector implements MembersInjector<GenericItemPager> {
  private final Provider<ImageManager> mImageManagerProvider;

  private final Provider<PromptManager> mPromptManagerProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public GenericItemPager_MembersInjector(Provider<ImageManager> mImageManagerProvider,
      Provider<PromptManager> mPromptManagerProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.mImageManagerProvider = mImageManagerProvider;
    this.mPromptManagerProvider = mPromptManagerProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public void injectMembers(GenericItemPager instance) {
    // Each get() runs just before its own assignment, so a provider that throws leaves the fields
    // after it unset on this instance.
    injectMImageManager(instance, mImageManagerProvider.get());
    injectMPromptManager(instance, mPromptManagerProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  public static MembersInjector<GenericItemPager> create(
      Provider<ImageManager> mImageManagerProvider,
      Provider<PromptManager> mPromptManagerProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new GenericItemPager_MembersInjector(mImageManagerProvider, mPromptManagerProvider, trackingServiceProvider);
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.GenericItemPager.mImageManager")
  public static void injectMImageManager(GenericItemPager instance, ImageManager mImageManager) {
    // Plain field write, so the target field must be visible from this package and not private;
    // the same holds for the two setters below.
    instance.imageManager = mImageManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.GenericItemPager.mPromptManager")
  public static void injectMPromptManager(GenericItemPager instance,
      PromptManager mPromptManager) {
    instance.promptManager = mPromptManager;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.GenericItemPager.trackingService")
  public static void injectTrackingService(GenericItemPager instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
