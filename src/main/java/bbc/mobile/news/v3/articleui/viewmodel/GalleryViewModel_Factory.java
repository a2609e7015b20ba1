/*
 * Builds GalleryViewModel instances from two injected dependencies. Each get() asks both Providers
 * for their values, the use case first and then the mapper, and passes them to newInstance.
 * newInstance calls the constructor directly, so each get() yields a new view model.
 */
package bbc.mobile.news.v3.articleui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  private final Provider<ContentItemDataMapper> contentItemDataMapperProvider;

  public GalleryViewModel_Factory(Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<ContentItemDataMapper> contentItemDataMapperProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
    this.contentItemDataMapperProvider = contentItemDataMapperProvider;
  }

  @Override
  public GalleryViewModel get() {
    return newInstance(fetchContentUseCaseProvider.get(), contentItemDataMapperProvider.get());
  }

  public static GalleryViewModel_Factory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<ContentItemDataMapper> contentItemDataMapperProvider) {
    return new GalleryViewModel_Factory(fetchContentUseCaseProvider, contentItemDataMapperProvider);
  }

  /**
   * Unlike the module-backed provider methods, this runs no null check on its arguments; it only
   * forwards both values to the constructor.
   */
  public static GalleryViewModel newInstance(FetchContentUseCase fetchContentUseCase,
      ContentItemDataMapper contentItemDataMapper) {
    return new GalleryViewModel(fetchContentUseCase, contentItemDataMapper);
  }
}
