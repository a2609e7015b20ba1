/*
 * Builds the article use case from a network repository, an asset repository and an article config
 * use case. The two repositories are keyed by String and yield the same article response type.
 * get() resolves each dependency from its provider in that order and hands them to the module. No
 * scope is recorded, so every request gets a newly built use case.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase;
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;

/**
 * QualifierMetadata records Named as a qualifier used in this binding.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticleUseCaseModule_ProvideArticleUseCaseFactory implements Factory<ArticleUseCase> {
  /**
   * The repositories differ only in their options type, FetchOptions here versus NoOptions for the
   * asset source below, so their keys differ by type argument.
   */
  private final Provider<Repository<String, FetchOptions, TrevorArticleResponse>> networkRepositoryProvider;

  private final Provider<Repository<String, NoOptions, TrevorArticleResponse>> assetRepositoryProvider;

  private final Provider<ArticleConfigUseCase> articleConfigUseCaseProvider;

  public ArticleUseCaseModule_ProvideArticleUseCaseFactory(
      Provider<Repository<String, FetchOptions, TrevorArticleResponse>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, TrevorArticleResponse>> assetRepositoryProvider,
      Provider<ArticleConfigUseCase> articleConfigUseCaseProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.articleConfigUseCaseProvider = articleConfigUseCaseProvider;
  }

  @Override
  public ArticleUseCase get() {
    // All three providers are called on each get(), so any unscoped dependency also yields a fresh
    // instance for every use case built.
    return provideArticleUseCase(networkRepositoryProvider.get(), assetRepositoryProvider.get(), articleConfigUseCaseProvider.get());
  }

  public static ArticleUseCaseModule_ProvideArticleUseCaseFactory create(
      Provider<Repository<String, FetchOptions, TrevorArticleResponse>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, TrevorArticleResponse>> assetRepositoryProvider,
      Provider<ArticleConfigUseCase> articleConfigUseCaseProvider) {
    return new ArticleUseCaseModule_ProvideArticleUseCaseFactory(networkRepositoryProvider, assetRepositoryProvider, articleConfigUseCaseProvider);
  }

  /**
   * Static path for callers holding concrete instances. The argument order of network, asset, then
   * config must match the module method, and a null result throws NullPointerException.
   */
  public static ArticleUseCase provideArticleUseCase(
      Repository<String, FetchOptions, TrevorArticleResponse> networkRepository,
      Repository<String, NoOptions, TrevorArticleResponse> assetRepository,
      ArticleConfigUseCase articleConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(ArticleUseCaseModule.provideArticleUseCase(networkRepository, assetRepository, articleConfigUseCase));
  }
}
