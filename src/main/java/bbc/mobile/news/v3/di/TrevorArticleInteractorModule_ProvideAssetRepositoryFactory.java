/*
 * Supplies the @Named-qualified asset-backed repository that maps String keys, with NoOptions, to
 * TrevorArticleResponse values. get() resolves an Android Context and a TrevorArticleResponse
 * deserialiser, then passes both to the static
 * TrevorArticleInteractorModule.provideAssetRepository, and a null result is rejected.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class TrevorArticleInteractorModule_ProvideAssetRepositoryFactory implements Factory<Repository<String, NoOptions, TrevorArticleResponse>> {
  private final Provider<Context> contextProvider;

  /**
   * Has the same Repository.Deserialiser type as the one
   * TrevorArticleInteractorModule_ProvideResponseExtractorFactory returns.
   */
  private final Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider;

  public TrevorArticleInteractorModule_ProvideAssetRepositoryFactory(Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider) {
    this.contextProvider = contextProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, NoOptions, TrevorArticleResponse> get() {
    // The Context is resolved before the deserialiser. Nothing is cached, so each call builds the
    // repository anew through the module.
    return provideAssetRepository(contextProvider.get(), deserialiserProvider.get());
  }

  public static TrevorArticleInteractorModule_ProvideAssetRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider) {
    return new TrevorArticleInteractorModule_ProvideAssetRepositoryFactory(contextProvider, deserialiserProvider);
  }

  public static Repository<String, NoOptions, TrevorArticleResponse> provideAssetRepository(
      Context context, Repository.Deserialiser<TrevorArticleResponse> deserialiser) {
    // Throws NullPointerException if the module returns null, so injected repositories are never
    // null.
    return Preconditions.checkNotNullFromProvides(TrevorArticleInteractorModule.provideAssetRepository(context, deserialiser));
  }
}
