/*
 * Dagger members injector that sets FullScreenGalleryFragment's viewModelFactory field; each
 * injectMembers call asks the stored provider for a value and assigns it directly, so that field
 * cannot be private.
 */
package bbc.mobile.news.v3.articleui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.di.ViewModelFactory;

@QualifierMetadata
@DaggerGenerated
public final class FullScreenGalleryFragment_MembersInjector implements MembersInjector<FullScreenGalleryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FullScreenGalleryFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FullScreenGalleryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<FullScreenGalleryFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FullScreenGalleryFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Public and static so the factory can be set without an injector instance; there is no null
   * check, so a null is stored as is.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.articleui.FullScreenGalleryFragment.viewModelFactory")
  public static void injectViewModelFactory(FullScreenGalleryFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
