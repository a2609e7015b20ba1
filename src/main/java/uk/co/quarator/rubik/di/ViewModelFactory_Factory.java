/*
 * Lets the injection graph create ViewModelFactory objects through the instance made by create,
 * over the view model map qualified by RubikViewModel.
 */
package uk.co.quarator.rubik.di;

import androidx.lifecycle.ViewModel;
import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new ViewModelFactory on every get, over the view model map its provider gives.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.quarator.rubik.di.RubikViewModel")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  // The provider is held rather than the map, so the map is asked for again at each get.
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    this.viewModelsMapProvider = viewModelsMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Whether successive factories share one map or get fresh ones depends on the provider.
    return newInstance(viewModelsMapProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    return new ViewModelFactory_Factory(viewModelsMapProvider);
  }

  // Builds a factory straight from a map the caller already holds, with no provider involved.
  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelsMap) {
    return new ViewModelFactory(viewModelsMap);
  }
}
