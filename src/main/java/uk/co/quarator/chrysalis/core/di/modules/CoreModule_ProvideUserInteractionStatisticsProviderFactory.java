/*
 * Gives the graph a UserInteractionStatisticsProvider by calling the CoreModule singleton's
 * no-argument method on every get. No dependencies are needed, so the factory is a stateless
 * shared object reached through create.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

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
public final class CoreModule_ProvideUserInteractionStatisticsProviderFactory implements Factory<UserInteractionStatisticsProvider> {
  @Override
  public UserInteractionStatisticsProvider get() {
    return provideUserInteractionStatisticsProvider();
  }

  public static CoreModule_ProvideUserInteractionStatisticsProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInteractionStatisticsProvider provideUserInteractionStatisticsProvider() {
    // Usable without the factory; throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideUserInteractionStatisticsProvider());
  }

  private static final class InstanceHolder {
    /**
     * The holder defers building the shared factory until create is first called, relying on the
     * JVM's one-time class initialisation.
     */
    private static final CoreModule_ProvideUserInteractionStatisticsProviderFactory INSTANCE = new CoreModule_ProvideUserInteractionStatisticsProviderFactory();
  }
}
