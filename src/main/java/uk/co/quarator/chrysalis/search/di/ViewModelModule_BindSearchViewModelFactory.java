/*
 * Exposes a SearchViewModel under the general ViewModel type by passing it through
 * ViewModelModule.INSTANCE.bindSearchViewModel. Its Factory<ViewModel> type matches the
 * Provider<ViewModel> values of the map taken by
 * ViewModelModule_ProvidesSearchViewModelFactoryFactory.
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.ui.SearchViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelModule_BindSearchViewModelFactory implements Factory<ViewModel> {
  // Each get() asks this provider for a SearchViewModel. Whether a new view model is built each
  // time depends on how this provider is bound, not on this class.
  private final Provider<uk.co.quarator.chrysalis.search.ui.SearchViewModel> searchViewModelProvider;

  public ViewModelModule_BindSearchViewModelFactory(
      Provider<uk.co.quarator.chrysalis.search.ui.SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return bindSearchViewModel(searchViewModelProvider.get());
  }

  public static ViewModelModule_BindSearchViewModelFactory create(
      Provider<uk.co.quarator.chrysalis.search.ui.SearchViewModel> searchViewModelProvider) {
    return new ViewModelModule_BindSearchViewModelFactory(searchViewModelProvider);
  }

  public static ViewModel bindSearchViewModel(
      uk.co.quarator.chrysalis.search.ui.SearchViewModel searchViewModel) {
    // A null returned by the module method raises NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.bindSearchViewModel(searchViewModel));
  }
}
