/*
 * Creates the OptimizelyManager from a Context, an OptimizelyProjectProvider and a
 * DefaultDatafileHandler, each taken from its own provider. create only stores the three
 * providers. get resolves them and calls the static provideOptimizelyManager, which delegates to
 * the CoreModule singleton and rejects a null result. Because the component keeps the first
 * manager, the project provider and datafile handler resolved on that first get are the only ones
 * that reach the module through the component.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProjectProvider;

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
public final class CoreModule_ProvideOptimizelyManagerFactory implements Factory<OptimizelyManager> {
  // Read only inside get, so no Context is needed while the graph is being wired.
  private final Provider<Context> contextProvider;
  private final Provider<OptimizelyProjectProvider> projectProviderProvider;
  private final Provider<DefaultDatafileHandler> datafileHandlerProvider;

  public CoreModule_ProvideOptimizelyManagerFactory(Provider<Context> contextProvider, Provider<OptimizelyProjectProvider> projectProviderProvider, Provider<DefaultDatafileHandler> datafileHandlerProvider) {
    this.contextProvider = contextProvider;
    this.projectProviderProvider = projectProviderProvider;
    this.datafileHandlerProvider = datafileHandlerProvider;
  }

  @Override
  public OptimizelyManager get() {
    // Java evaluates the arguments left to right, so the Context provider is asked first; a
    // failure in any provider stops the call before the module runs.
    return provideOptimizelyManager(contextProvider.get(), projectProviderProvider.get(), datafileHandlerProvider.get());
  }

  public static CoreModule_ProvideOptimizelyManagerFactory create(Provider<Context> contextProvider, Provider<OptimizelyProjectProvider> projectProviderProvider, Provider<DefaultDatafileHandler> datafileHandlerProvider) {
    return new CoreModule_ProvideOptimizelyManagerFactory(contextProvider, projectProviderProvider, datafileHandlerProvider);
  }

  public static OptimizelyManager provideOptimizelyManager(Context context, OptimizelyProjectProvider projectProvider, DefaultDatafileHandler datafileHandler) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // null manager is handed out.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideOptimizelyManager(context, projectProvider, datafileHandler));
  }
}
