/*
 * Supplies the ScreenRequestMapper from DiscoveryModule. That method takes no dependencies, so a
 * single factory instance from InstanceHolder serves every create() call.
 */
package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;

public final class DiscoveryModule_ProvideScreenMapperFactory implements Factory<ScreenRequestMapper> {
  @Override
  public ScreenRequestMapper get() {
    return provideScreenMapper();
  }

  public static DiscoveryModule_ProvideScreenMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRequestMapper provideScreenMapper() {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(DiscoveryModule.INSTANCE.provideScreenMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DiscoveryModule_ProvideScreenMapperFactory INSTANCE = new DiscoveryModule_ProvideScreenMapperFactory();
  }
}
