/*
 * Returns the SmpAgentConfig built by the CoreModule singleton, which needs no inputs. A null from
 * the module raises a NullPointerException in provideSmpAgentConfig instead of reaching the graph.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;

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
public final class CoreModule_ProvideSmpAgentConfigFactory implements Factory<SmpAgentConfig> {
  @Override
  public SmpAgentConfig get() {
    return provideSmpAgentConfig();
  }

  public static CoreModule_ProvideSmpAgentConfigFactory create() {
    // Every call returns the same factory, which is enough because the factory keeps no fields and
    // each get goes back to the module.
    return InstanceHolder.INSTANCE;
  }

  public static SmpAgentConfig provideSmpAgentConfig() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSmpAgentConfig());
  }

  private static final class InstanceHolder {
    /**
     * Initialised on first use of create, giving one shared factory per class loader.
     */
    private static final CoreModule_ProvideSmpAgentConfigFactory INSTANCE = new CoreModule_ProvideSmpAgentConfigFactory();
  }
}
