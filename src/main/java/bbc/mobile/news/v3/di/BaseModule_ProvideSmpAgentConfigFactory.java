/*
 * Supplies SmpAgentConfig without any inputs by calling BaseModule.provideSmpAgentConfig and
 * rejecting a null result.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideSmpAgentConfigFactory implements Factory<SmpAgentConfig> {
  @Override
  public SmpAgentConfig get() {
    return provideSmpAgentConfig();
  }

  public static BaseModule_ProvideSmpAgentConfigFactory create() {
    // A single shared factory is enough because the class has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static SmpAgentConfig provideSmpAgentConfig() {
    // The module rebuilds the config on every call, and no result is cached.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideSmpAgentConfig());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideSmpAgentConfigFactory INSTANCE = new BaseModule_ProvideSmpAgentConfigFactory();
  }
}
