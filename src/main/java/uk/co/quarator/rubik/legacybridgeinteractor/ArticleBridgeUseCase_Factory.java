/*
 * Gives Dagger ArticleBridgeUseCase objects wired to an ArticleUseCase. Each create call makes a
 * new factory holding the provider, and each get asks that provider for a use case before building
 * the bridge.
 */
package uk.co.quarator.rubik.legacybridgeinteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ArticleBridgeUseCase_Factory implements Factory<ArticleBridgeUseCase> {
  private final Provider<ArticleUseCase> articleUseCaseProvider;

  public ArticleBridgeUseCase_Factory(Provider<ArticleUseCase> articleUseCaseProvider) {
    this.articleUseCaseProvider = articleUseCaseProvider;
  }

  @Override
  public ArticleBridgeUseCase get() {
    // The use case is resolved at get time, not when the factory is built, so the provider's scope
    // decides whether bridges share one instance.
    return newInstance(articleUseCaseProvider.get());
  }

  public static ArticleBridgeUseCase_Factory create(
      Provider<ArticleUseCase> articleUseCaseProvider) {
    return new ArticleBridgeUseCase_Factory(articleUseCaseProvider);
  }

  /**
   * This is a direct constructor call with no provider involved, for callers that already hold an
   * ArticleUseCase.
   */
  public static ArticleBridgeUseCase newInstance(ArticleUseCase auc) {
    return new ArticleBridgeUseCase(auc);
  }
}
