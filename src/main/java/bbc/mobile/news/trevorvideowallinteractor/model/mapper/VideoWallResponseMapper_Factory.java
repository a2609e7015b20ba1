/*
 * Dagger factory for VideoWallResponseMapper with no inputs: get calls newInstance, which builds a
 * mapper with its no-argument constructor.
 */
package bbc.mobile.news.trevorvideowallinteractor.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoWallResponseMapper_Factory implements Factory<VideoWallResponseMapper> {
  @Override
  public VideoWallResponseMapper get() {
    return newInstance();
  }

  /**
   * Always returns the one shared factory; each get still builds a new mapper.
   */
  public static VideoWallResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoWallResponseMapper newInstance() {
    return new VideoWallResponseMapper();
  }

  /**
   * The holder class is loaded only on the first create, and the JVM runs its initializer once, so
   * INSTANCE is one factory for all callers.
   */
  private static final class InstanceHolder {
    private static final VideoWallResponseMapper_Factory INSTANCE = new VideoWallResponseMapper_Factory();
  }
}
