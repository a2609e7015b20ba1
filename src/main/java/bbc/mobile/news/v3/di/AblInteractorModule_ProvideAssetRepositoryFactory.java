/*
 * Dagger factory for the asset repository, a Repository keyed by String that takes NoOptions and
 * yields BaseResponse. It is built from the application Context and a BaseResponse deserialiser.
 * The binding carries a javax.inject.Named qualifier, so an injection point must use the same name
 * to receive it. No scope is recorded, so every get calls the module method again.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AblInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, BaseResponse>> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public AblInteractorModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, BaseResponse> get() {
    // The Context and the deserialiser are read from their providers on each call, in parameter
    // order.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static AblInteractorModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider, Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new AblInteractorModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, BaseResponse> provideAssetRepository(
      Context context, Repository.Deserialiser<BaseResponse> deserialiser) {
    // The module method here is called statically on AblInteractorModule, not through its INSTANCE
    // as in the config and feature factories. The result must be non-null or
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(AblInteractorModule.provideAssetRepository(context, deserialiser));
  }
}
