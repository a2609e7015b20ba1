/*
 * Creates GalleryFragment instances from a ViewModelFactory and a ContentItemDataMapper. get pulls
 * one value from each provider, view-model factory first, and passes them to newInstance, which
 * calls the fragment's constructor. Nothing is kept between calls, so every get returns a new
 * fragment. create only wraps the two providers.
 */
package uk.co.quarator.chrysalis.gallery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryFragment_Factory implements Factory<GalleryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentItemDataMapper> contentItemDataMapperProvider;

  public GalleryFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentItemDataMapper> contentItemDataMapperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentItemDataMapperProvider = contentItemDataMapperProvider;
  }

  @Override
  public GalleryFragment get() {
    // Sharing of the arguments depends on the providers given. In DaggerGalleryComponent the
    // view-model factory is cached, while the mapper is new on each call.
    return newInstance(viewModelFactoryProvider.get(), contentItemDataMapperProvider.get());
  }

  public static GalleryFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentItemDataMapper> contentItemDataMapperProvider) {
    return new GalleryFragment_Factory(viewModelFactoryProvider, contentItemDataMapperProvider);
  }

  public static GalleryFragment newInstance(ViewModelFactory viewModelFactory,
      ContentItemDataMapper contentItemDataMapper) {
    return new GalleryFragment(viewModelFactory, contentItemDataMapper);
  }
}
