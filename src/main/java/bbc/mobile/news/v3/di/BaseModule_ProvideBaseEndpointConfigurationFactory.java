/*
 * Supplies BaseEndpointsConfiguration to the graph by fetching a Context and passing it to
 * BaseModule.provideEndpointsConfiguration, with a null check on the result.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() yields a new configuration object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideBaseEndpointConfigurationFactory implements Factory<BaseEndpointsConfiguration> {
  private final Provider<Context> contextProvider;

  public BaseModule_ProvideBaseEndpointConfigurationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseEndpointsConfiguration get() {
    return provideBaseEndpointConfiguration(contextProvider.get());
  }

  public static BaseModule_ProvideBaseEndpointConfigurationFactory create(
      Provider<Context> contextProvider) {
    return new BaseModule_ProvideBaseEndpointConfigurationFactory(contextProvider);
  }

  public static BaseEndpointsConfiguration provideBaseEndpointConfiguration(Context context) {
    // Delegates to provideEndpointsConfiguration in BaseModule, which is not a method of the same
    // name; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideEndpointsConfiguration(context));
  }
}
