/*
 * Builds the WorkManager Configuration from the app's AppWorkerFactory. get takes the worker
 * factory from its provider and passes it through the static provideWorkConfiguration to the
 * CoreModule singleton, rejecting a null result. The component keeps the first Configuration, so
 * it is built from the worker factory handed over on that first call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import androidx.work.Configuration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory;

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
public final class CoreModule_ProvideWorkConfigurationFactory implements Factory<Configuration> {
  // Resolved only inside get, so the worker factory is not built until a Configuration is first
  // requested.
  private final Provider<AppWorkerFactory> workerFactoryProvider;

  public CoreModule_ProvideWorkConfigurationFactory(Provider<AppWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkConfiguration(workerFactoryProvider.get());
  }

  public static CoreModule_ProvideWorkConfigurationFactory create(Provider<AppWorkerFactory> workerFactoryProvider) {
    return new CoreModule_ProvideWorkConfigurationFactory(workerFactoryProvider);
  }

  public static Configuration provideWorkConfiguration(AppWorkerFactory workerFactory) {
    // A null Configuration from the module raises a NullPointerException before the component can
    // keep it.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideWorkConfiguration(workerFactory));
  }
}
