/*
 * A Dagger Factory for the Rubik library's FetchContentUseCase. Each get() resolves a
 * FetchRubikContentUseCase and hands it to ContentModule. The module wraps it in an adapter that
 * maps ABL responses to Rubik ones.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentModule_ProvideFetchContentUseCaseFactory implements Factory<FetchContentUseCase> {
  // Looked up on each get(), so each adapter wraps whatever interactor its provider yields at that
  // moment.
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  public ContentModule_ProvideFetchContentUseCaseFactory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
  }

  @Override
  public FetchContentUseCase get() {
    return provideFetchContentUseCase(fetchRubikContentUseCaseProvider.get());
  }

  // Returns a new factory on each call, holding the given provider.
  public static ContentModule_ProvideFetchContentUseCaseFactory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider) {
    return new ContentModule_ProvideFetchContentUseCaseFactory(fetchRubikContentUseCaseProvider);
  }

  // For callers with an interactor in hand; a null from the module throws a NullPointerException.
  public static FetchContentUseCase provideFetchContentUseCase(FetchRubikContentUseCase fetchRubikContentUseCase) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideFetchContentUseCase(fetchRubikContentUseCase));
  }
}
