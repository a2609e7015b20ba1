/*
 * Supplies the unqualified asset-backed repository that maps String keys, with NoOptions, to
 * TrevorIndexResponse values, mirroring the article asset repository but without a @Named
 * qualifier. get() resolves a Context and a TrevorIndexResponse deserialiser and passes them to
 * the static TrevorIndexInteractorModule.provideAssetRepository.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrevorIndexInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, TrevorIndexResponse>> {
  private final Provider<Context> contextProvider;

  /**
   * Has the same Repository.Deserialiser type as the one
   * TrevorIndexInteractorModule_ProvideExtractorFactory returns.
   */
  private final Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider;

  public TrevorIndexInteractorModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, TrevorIndexResponse> get() {
    // Nothing is cached: each call resolves both providers, Context first, and asks the module for
    // a new repository.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static TrevorIndexInteractorModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider) {
    return new TrevorIndexInteractorModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, TrevorIndexResponse> provideAssetRepository(
      Context context, Repository.Deserialiser<TrevorIndexResponse> deserialiser) {
    // A null from the module becomes a NullPointerException here, so injected repositories are
    // never null.
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideAssetRepository(context, deserialiser));
  }
}
