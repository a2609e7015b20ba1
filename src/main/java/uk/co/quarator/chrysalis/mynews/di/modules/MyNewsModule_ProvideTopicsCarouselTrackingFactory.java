/*
 * Supplies a TopicsCarouselTracking from MyNewsModule with no inputs. create() returns the one
 * shared stateless factory held in InstanceHolder.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.TopicsCarouselTracking;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideTopicsCarouselTrackingFactory implements Factory<TopicsCarouselTracking> {
  @Override
  public TopicsCarouselTracking get() {
    return provideTopicsCarouselTracking();
  }

  public static MyNewsModule_ProvideTopicsCarouselTrackingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsCarouselTracking provideTopicsCarouselTracking() {
    // Null from the module becomes a NullPointerException, so injected tracking is never null.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideTopicsCarouselTracking());
  }

  /**
   * The shared factory is created the first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideTopicsCarouselTrackingFactory INSTANCE = new MyNewsModule_ProvideTopicsCarouselTrackingFactory();
  }
}
