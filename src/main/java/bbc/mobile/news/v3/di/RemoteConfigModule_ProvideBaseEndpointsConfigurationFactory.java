/*
 * Supplies the BaseEndpointsConfiguration by asking
 * RemoteConfigModule.provideBaseEndpointsConfiguration to build it from an Android Context. The
 * remote config interactor factory takes this configuration as its third input, next to the asset
 * and network Policy repositories.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory
    implements Factory<BaseEndpointsConfiguration> {
  private final RemoteConfigModule module;

  private final Provider<Context> contextProvider;

  public RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory(
      RemoteConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseEndpointsConfiguration get() {
    // The Context is fetched again on each call and the module builds a fresh configuration; no
    // value is cached.
    return provideBaseEndpointsConfiguration(module, contextProvider.get());
  }

  public static RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory create(
      RemoteConfigModule module, Provider<Context> contextProvider) {
    return new RemoteConfigModule_ProvideBaseEndpointsConfigurationFactory(module, contextProvider);
  }

  /** Proxies {@link RemoteConfigModule#provideBaseEndpointsConfiguration(Context)}. */
  public static BaseEndpointsConfiguration provideBaseEndpointsConfiguration(
      RemoteConfigModule instance, Context context) {
    // A null configuration from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseEndpointsConfiguration(context));
  }
}
