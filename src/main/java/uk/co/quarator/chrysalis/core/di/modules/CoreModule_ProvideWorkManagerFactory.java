/*
 * Hands out a WorkManager by passing a Context from its provider to the CoreModule singleton's
 * provideWorkManager, via the static method that rejects a null result. The factory is unscoped
 * and caches nothing, so every injection repeats the module call with the Context the provider
 * gives at that time.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import androidx.work.WorkManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  // The Context is read on each get, not at create.
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static CoreModule_ProvideWorkManagerFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // Callable directly with a Context in hand, skipping the provider; the null check still
    // applies.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideWorkManager(context));
  }
}
