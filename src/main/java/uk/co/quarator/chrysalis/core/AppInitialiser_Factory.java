/*
 * Builds AppInitialiser for Dagger from three providers, with create wrapping them and get
 * resolving them.
 */
package uk.co.quarator.chrysalis.core;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;

/**
 * Nothing in this factory caches: the Singleton scope is only recorded here, and every get()
 * builds a new instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppInitialiser_Factory implements Factory<AppInitialiser> {
  // These providers are only stored here; they are called inside get().
  private final Provider<Context> contextProvider;
  private final Provider<OptimizelyService> optimizelyServiceProvider;
  private final Provider<ChartBeat> chartBeatProvider;

  public AppInitialiser_Factory(Provider<Context> contextProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<ChartBeat> chartBeatProvider) {
    this.contextProvider = contextProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.chartBeatProvider = chartBeatProvider;
  }

  // Each call asks all three providers again. The arguments follow the constructor's order:
  // context, Optimizely service, ChartBeat.
  @Override
  public AppInitialiser get() {
    return newInstance(contextProvider.get(), optimizelyServiceProvider.get(), chartBeatProvider.get());
  }

  // Only wraps the providers; no dependency is fetched until get() runs.
  public static AppInitialiser_Factory create(Provider<Context> contextProvider, Provider<OptimizelyService> optimizelyServiceProvider, Provider<ChartBeat> chartBeatProvider) {
    return new AppInitialiser_Factory(contextProvider, optimizelyServiceProvider, chartBeatProvider);
  }

  // Calls the constructor directly, so an instance can be built from values already in hand,
  // without providers.
  public static AppInitialiser newInstance(Context context, OptimizelyService optimizelyService, ChartBeat chartBeat) {
    return new AppInitialiser(context, optimizelyService, chartBeat);
  }
}
