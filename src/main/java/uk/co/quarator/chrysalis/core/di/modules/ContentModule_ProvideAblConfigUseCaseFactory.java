/*
 * A Dagger Factory for ABLConfigUseCase that takes no inputs and forwards each request to the
 * ContentModule object.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;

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
public final class ContentModule_ProvideAblConfigUseCaseFactory implements Factory<ABLConfigUseCase> {
  @Override
  public ABLConfigUseCase get() {
    return provideAblConfigUseCase();
  }

  // The factory holds no fields, so every create() returns the one shared instance.
  public static ContentModule_ProvideAblConfigUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // This can be called without a factory; checkNotNullFromProvides turns a null from the module
  // into a NullPointerException.
  public static ABLConfigUseCase provideAblConfigUseCase() {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideAblConfigUseCase());
  }

  // The JVM initialises INSTANCE once, on the first call to create().
  private static final class InstanceHolder {
    private static final ContentModule_ProvideAblConfigUseCaseFactory INSTANCE = new ContentModule_ProvideAblConfigUseCaseFactory();
  }
}
