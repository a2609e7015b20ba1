/*
 * Dagger's factory for ContentViewModel. create or the constructor stores the use case provider.
 * get asks that provider for a FetchContentUseCase on each call and passes it to newInstance, so
 * which use case instance arrives depends on the provider's scope.
 */
package uk.co.quarator.rubik.baseui.viewmodel;

import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new ContentViewModel on every get, over the use case its provider gives.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  // Read on each get, never at construction, so the use case is resolved lazily.
  private final Provider<FetchContentUseCase> contentUseCaseProvider;

  public ContentViewModel_Factory(
      Provider<FetchContentUseCase> contentUseCaseProvider) {
    this.contentUseCaseProvider = contentUseCaseProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(contentUseCaseProvider.get());
  }

  public static ContentViewModel_Factory create(
      Provider<FetchContentUseCase> contentUseCaseProvider) {
    return new ContentViewModel_Factory(contentUseCaseProvider);
  }

  // Builds the view model straight from a use case already in hand, with no provider involved.
  public static ContentViewModel newInstance(FetchContentUseCase contentUseCase) {
    return new ContentViewModel(contentUseCase);
  }
}
