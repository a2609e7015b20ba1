/*
 * Adapts an OptimizelyWrapper into the OptimizelyService binding: get takes the wrapper from its
 * provider and passes it to the CoreModule singleton through the static provideOptimizelyService.
 * That static method turns a null result into a NullPointerException. The search audit flag
 * service factory asks for the service this factory produces.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyWrapper;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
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
public final class CoreModule_ProvideOptimizelyServiceFactory implements Factory<OptimizelyService> {
  // The wrapper is only requested when get runs, not when create stores this provider, so building
  // the graph does not construct it.
  private final Provider<OptimizelyWrapper> wrapperProvider;

  public CoreModule_ProvideOptimizelyServiceFactory(Provider<OptimizelyWrapper> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public OptimizelyService get() {
    return provideOptimizelyService(wrapperProvider.get());
  }

  public static CoreModule_ProvideOptimizelyServiceFactory create(Provider<OptimizelyWrapper> wrapperProvider) {
    return new CoreModule_ProvideOptimizelyServiceFactory(wrapperProvider);
  }

  public static OptimizelyService provideOptimizelyService(OptimizelyWrapper wrapper) {
    // Callable directly with a wrapper in hand, skipping the provider; the null check still
    // applies.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideOptimizelyService(wrapper));
  }
}
