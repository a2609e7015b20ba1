/*
 * Produces the ViewModelFactory by handing a map from ViewModel class to Provider<ViewModel> to
 * ViewModelModule.INSTANCE.providesSearchViewModelFactory. The Reusable scope recorded in the
 * annotation allows an instance to be shared but does not require it. This class itself builds a
 * new factory on every get().
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelModule_ProvidesSearchViewModelFactoryFactory implements Factory<ViewModelFactory> {
  // The map values are providers rather than view models. Fetching the map therefore creates no
  // view model; each one is built only when its own provider is called.
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelModule_ProvidesSearchViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return providesSearchViewModelFactory(viewModelMapProvider.get());
  }

  public static ViewModelModule_ProvidesSearchViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelModule_ProvidesSearchViewModelFactoryFactory(viewModelMapProvider);
  }

  public static ViewModelFactory providesSearchViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    // Rejects a null ViewModelFactory from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesSearchViewModelFactory(viewModelMap));
  }
}
