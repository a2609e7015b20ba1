package uk.co.quarator.chrysalis.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * DispatcherProvider takes nothing, so one factory instance serves everyone; each get() still
 * builds a new provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DispatcherProvider_Factory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return newInstance();
  }

  public static DispatcherProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider newInstance() {
    return new DispatcherProvider();
  }

  private static final class InstanceHolder {
    private static final DispatcherProvider_Factory INSTANCE = new DispatcherProvider_Factory();
  }
}
