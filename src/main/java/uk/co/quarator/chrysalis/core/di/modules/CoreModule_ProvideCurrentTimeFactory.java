/*
 * Provides CurrentTime from CoreModule with no inputs. get() forwards to the static method, which
 * rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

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
public final class CoreModule_ProvideCurrentTimeFactory implements Factory<CurrentTime> {
  @Override
  public CurrentTime get() {
    return provideCurrentTime();
  }

  // There are no constructor arguments, so one factory is enough; the holder returns it instead of
  // allocating one per call.
  public static CoreModule_ProvideCurrentTimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTime provideCurrentTime() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCurrentTime());
  }

  // JVM class initialization makes INSTANCE lazy and creates it once, without explicit locking.
  private static final class InstanceHolder {
    private static final CoreModule_ProvideCurrentTimeFactory INSTANCE = new CoreModule_ProvideCurrentTimeFactory();
  }
}
