/*
 * Supplies a TimberUserInteractionStatisticsProvider from the UseCaseModule singleton, needing no
 * other dependency, through one shared factory instance.
 */
package uk.co.quarator.chrysalis.verticalvideo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.stats.TimberUserInteractionStatisticsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_ProvideTimberUserInteractionStatisticsProviderFactory implements Factory<TimberUserInteractionStatisticsProvider> {
  @Override
  public TimberUserInteractionStatisticsProvider get() {
    return provideTimberUserInteractionStatisticsProvider();
  }

  public static UseCaseModule_ProvideTimberUserInteractionStatisticsProviderFactory create() {
    // Every call returns the same factory; the holder class is initialised on first access, so JVM
    // class-initialisation rules create the instance lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static TimberUserInteractionStatisticsProvider provideTimberUserInteractionStatisticsProvider(
      ) {
    // Calls the module on each invocation and throws if it returns null; no result is cached here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideTimberUserInteractionStatisticsProvider());
  }

  private static final class InstanceHolder {
    private static final UseCaseModule_ProvideTimberUserInteractionStatisticsProviderFactory INSTANCE = new UseCaseModule_ProvideTimberUserInteractionStatisticsProviderFactory();
  }
}
