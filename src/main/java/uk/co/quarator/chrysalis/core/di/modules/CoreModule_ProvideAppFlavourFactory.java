/*
 * Provides the AppFlavour with no inputs. get() simply delegates to the static method, which calls
 * CoreModule and fails on null. Because there are no dependencies, create() hands one shared
 * factory instance to every caller.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.core.AppFlavour;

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
public final class CoreModule_ProvideAppFlavourFactory implements Factory<AppFlavour> {
  @Override
  public AppFlavour get() {
    return provideAppFlavour();
  }

  public static CoreModule_ProvideAppFlavourFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppFlavour provideAppFlavour() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppFlavour());
  }

  // The JVM initializes this nested class only on first access, so the single factory is built
  // lazily and once, without any locking.
  private static final class InstanceHolder {
    private static final CoreModule_ProvideAppFlavourFactory INSTANCE = new CoreModule_ProvideAppFlavourFactory();
  }
}
