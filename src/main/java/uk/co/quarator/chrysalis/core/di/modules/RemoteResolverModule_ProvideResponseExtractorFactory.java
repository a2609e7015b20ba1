/*
 * Supplies the BaseResponse deserialiser by calling RemoteResolverModule.provideResponseExtractor.
 * No fields and no providers are involved.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
/**
 * No inputs: every get() hands out a new deserialiser.
 */
public final class RemoteResolverModule_ProvideResponseExtractorFactory implements Factory<Repository.Deserialiser<BaseResponse>> {
  @Override
  public Repository.Deserialiser<BaseResponse> get() {
    return provideResponseExtractor();
  }

  public static RemoteResolverModule_ProvideResponseExtractorFactory create() {
    return new RemoteResolverModule_ProvideResponseExtractorFactory();
  }

  /**
   * Null results from the module throw NullPointerException carrying the given message.
   */
  public static Repository.Deserialiser<BaseResponse> provideResponseExtractor() {
    return Preconditions.checkNotNull(RemoteResolverModule.INSTANCE.provideResponseExtractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
