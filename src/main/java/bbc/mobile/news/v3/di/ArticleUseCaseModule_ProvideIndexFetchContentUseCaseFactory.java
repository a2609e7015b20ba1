/*
 * Wraps an article use case into a fetch-content use case, bound under the article-content
 * qualifier named in its metadata. Unlike the other factories, it reaches the module through its
 * INSTANCE field, so the provision method is an instance method on one module object.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

@ScopeMetadata
@QualifierMetadata("uk.co.quarator.rubik.legacybridgeinteractor.ArticleContentUseCase")
@DaggerGenerated
public final class ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory implements Factory<FetchContentUseCase> {
  /**
   * Source of the article use case that becomes the index use case. It is resolved again on every
   * get(), so no wrapped instance is reused by this class.
   */
  private final Provider<ArticleUseCase> indexUseCaseProvider;

  public ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory(
      Provider<ArticleUseCase> indexUseCaseProvider) {
    this.indexUseCaseProvider = indexUseCaseProvider;
  }

  @Override
  public FetchContentUseCase get() {
    return provideIndexFetchContentUseCase(indexUseCaseProvider.get());
  }

  public static ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory create(
      Provider<ArticleUseCase> indexUseCaseProvider) {
    return new ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory(indexUseCaseProvider);
  }

  public static FetchContentUseCase provideIndexFetchContentUseCase(
      ArticleUseCase indexUseCase) {
    // If the module returns null, the call fails here with NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(ArticleUseCaseModule.INSTANCE.provideIndexFetchContentUseCase(indexUseCase));
  }
}
