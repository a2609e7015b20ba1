/*
 * Supplies the DirectionsMapper for the videos fragment's navigation by delegating to the
 * singleton VideosFragmentNavigationModule. get(), create() and the static provider method all
 * lead to that one module call, and its result is checked for null.
 */
package uk.co.quarator.chrysalis.videosscreen.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * This factory is stateless, so one instance is shared through the holder class below.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory implements Factory<DirectionsMapper> {
  @Override
  public DirectionsMapper get() {
    return providesVideosFragmentDestinationMapper();
  }

  public static VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsMapper providesVideosFragmentDestinationMapper() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null mapper never enters the graph.
    return Preconditions.checkNotNullFromProvides(VideosFragmentNavigationModule.INSTANCE.providesVideosFragmentDestinationMapper());
  }

  private static final class InstanceHolder {
    /**
     * This is created the first time InstanceHolder is touched, which is the first create() call,
     * because of JVM class initialisation.
     */
    private static final VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory INSTANCE = new VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory();
  }
}
