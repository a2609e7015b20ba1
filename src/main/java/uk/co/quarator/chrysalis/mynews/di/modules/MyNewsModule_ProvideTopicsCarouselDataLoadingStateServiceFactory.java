/*
 * Supplies a TopicsCarouselDataLoadingStateService that MyNewsModule builds with no inputs.
 * Because the factory carries no state, create() reuses one instance from InstanceHolder, and
 * get() simply forwards to the static provide method.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselDataLoadingStateService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory implements Factory<TopicsCarouselDataLoadingStateService> {
  @Override
  public TopicsCarouselDataLoadingStateService get() {
    return provideTopicsCarouselDataLoadingStateService();
  }

  public static MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsCarouselDataLoadingStateService provideTopicsCarouselDataLoadingStateService() {
    // A null return from the module raises a NullPointerException here rather than later in the
    // carousel code.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideTopicsCarouselDataLoadingStateService());
  }

  /**
   * Initialised by the JVM only on first use of create(), giving a lazily built single factory.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory INSTANCE = new MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory();
  }
}
