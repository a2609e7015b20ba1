/*
 * Supplies RefreshUseCase instances, which need no dependencies, so the factory holds no state and
 * create hands out one shared factory.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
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
public final class RefreshUseCase_Factory implements Factory<RefreshUseCase> {
  @Override
  public RefreshUseCase get() {
    return newInstance();
  }

  public static RefreshUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RefreshUseCase newInstance() {
    return new RefreshUseCase();
  }

  // The holder defers building the shared factory until create first reads INSTANCE, and class
  // initialisation runs that build once.
  private static final class InstanceHolder {
    private static final RefreshUseCase_Factory INSTANCE = new RefreshUseCase_Factory();
  }
}
