/*
 * Supplies VideoWallPlayRequestCreator objects by resolving an AVStatisticsProviderFactory, an
 * SmpAgentConfig and an Android Context from three providers. create() only wraps the providers.
 * get() fetches one value from each, in constructor order, and hands them to newInstance, which
 * calls the constructor.
 */
package uk.co.quarator.chrysalis.videowall.smp;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;

/**
 * No scope is named and nothing here holds a created object, so every get() call returns a fresh
 * creator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWallPlayRequestCreator_Factory implements Factory<VideoWallPlayRequestCreator> {
  private final Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider;

  private final Provider<SmpAgentConfig> configProvider;

  private final Provider<Context> contextProvider;

  public VideoWallPlayRequestCreator_Factory(
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider,
      Provider<SmpAgentConfig> configProvider, Provider<Context> contextProvider) {
    this.statisticsProviderFactoryProvider = statisticsProviderFactoryProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoWallPlayRequestCreator get() {
    // Each provider is asked once per call, so any unscoped dependency is also built anew for this
    // creator. An exception from an earlier provider means the later ones are never reached.
    return newInstance(statisticsProviderFactoryProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static VideoWallPlayRequestCreator_Factory create(
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider,
      Provider<SmpAgentConfig> configProvider, Provider<Context> contextProvider) {
    return new VideoWallPlayRequestCreator_Factory(statisticsProviderFactoryProvider, configProvider, contextProvider);
  }

  public static VideoWallPlayRequestCreator newInstance(
      AVStatisticsProviderFactory statisticsProviderFactory, SmpAgentConfig config,
      Context context) {
    return new VideoWallPlayRequestCreator(statisticsProviderFactory, config, context);
  }
}
