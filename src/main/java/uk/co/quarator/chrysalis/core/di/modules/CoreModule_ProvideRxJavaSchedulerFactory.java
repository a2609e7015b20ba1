/*
 * Supplies the RxJavaScheduler from the CoreModule singleton's no-argument provide method, with no
 * dependencies to resolve. The factory holds no state, so create hands out one shared factory
 * instance, while get still asks the module afresh each time.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;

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
public final class CoreModule_ProvideRxJavaSchedulerFactory implements Factory<RxJavaScheduler> {
  @Override
  public RxJavaScheduler get() {
    return provideRxJavaScheduler();
  }

  public static CoreModule_ProvideRxJavaSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxJavaScheduler provideRxJavaScheduler() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideRxJavaScheduler());
  }

  // The nested holder class is only initialised when create first reads INSTANCE, so the JVM
  // builds the shared factory lazily and once, without locking code.
  private static final class InstanceHolder {
    private static final CoreModule_ProvideRxJavaSchedulerFactory INSTANCE = new CoreModule_ProvideRxJavaSchedulerFactory();
  }
}
