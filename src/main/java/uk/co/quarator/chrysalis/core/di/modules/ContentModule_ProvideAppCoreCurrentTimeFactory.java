/*
 * A Dagger Factory for the appcore CurrentTime that has no inputs and hands out ContentModule's
 * CurrentTime.System.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime;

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
public final class ContentModule_ProvideAppCoreCurrentTimeFactory implements Factory<CurrentTime> {
  @Override
  public CurrentTime get() {
    return provideAppCoreCurrentTime();
  }

  // The factory has no fields, so one shared instance serves every create().
  public static ContentModule_ProvideAppCoreCurrentTimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null from the module becomes a NullPointerException here rather than a later failure in a
  // caller.
  public static CurrentTime provideAppCoreCurrentTime() {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAppCoreCurrentTime());
  }

  // The JVM initialises this once, when create() is first called.
  private static final class InstanceHolder {
    private static final ContentModule_ProvideAppCoreCurrentTimeFactory INSTANCE = new ContentModule_ProvideAppCoreCurrentTimeFactory();
  }
}
