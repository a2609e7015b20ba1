/*
 * Provides ContentStats with no dependencies by delegating to CoreModule and null-checking the
 * result. The factory holds no state, so create() always returns the same factory object.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.rubik.baseui.util.ContentStats;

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
public final class CoreModule_ProvideContentStatsFactory implements Factory<ContentStats> {
  @Override
  public ContentStats get() {
    return provideContentStats();
  }

  public static CoreModule_ProvideContentStatsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentStats provideContentStats() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideContentStats());
  }

  // The JVM creates this on first use of InstanceHolder, so the shared factory is built lazily and
  // exactly once, even when create() is called from several threads at once.
  private static final class InstanceHolder {
    private static final CoreModule_ProvideContentStatsFactory INSTANCE = new CoreModule_ProvideContentStatsFactory();
  }
}
