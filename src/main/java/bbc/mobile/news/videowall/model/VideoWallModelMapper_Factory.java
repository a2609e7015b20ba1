/*
 * Supplies VideoWallModelMapper objects to Dagger through a factory that needs no dependencies;
 * create always returns one shared factory, while each get call builds a new mapper.
 */
package bbc.mobile.news.videowall.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoWallModelMapper_Factory implements Factory<VideoWallModelMapper> {
  @Override
  public VideoWallModelMapper get() {
    return newInstance();
  }

  public static VideoWallModelMapper_Factory create() {
    // Returns the holder's single instance, which the JVM creates thread-safely the first time the
    // nested class is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static VideoWallModelMapper newInstance() {
    return new VideoWallModelMapper();
  }

  private static final class InstanceHolder {
    private static final VideoWallModelMapper_Factory INSTANCE = new VideoWallModelMapper_Factory();
  }
}
