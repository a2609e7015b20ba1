/*
 * Provides ChartBeatActions from CoreModule with no inputs. get() and the static method both end
 * in the module call plus a null check, and create() hands back one shared factory.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions;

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
public final class CoreModule_ProvideChartBeatActionsFactory implements Factory<ChartBeatActions> {
  @Override
  public ChartBeatActions get() {
    return provideChartBeatActions();
  }

  public static CoreModule_ProvideChartBeatActionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChartBeatActions provideChartBeatActions() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideChartBeatActions());
  }

  // Lazy holder: the JVM initializes this class on the first create() call, which gives one
  // thread-safe factory instance without synchronization.
  private static final class InstanceHolder {
    private static final CoreModule_ProvideChartBeatActionsFactory INSTANCE = new CoreModule_ProvideChartBeatActionsFactory();
  }
}
