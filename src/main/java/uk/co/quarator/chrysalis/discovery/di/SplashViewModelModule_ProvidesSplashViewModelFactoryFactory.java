/*
 * Supplies a ViewModelFactory built from a map of view-model classes to their providers, by
 * delegating to SplashViewModelModule's provides method. get resolves the map from the injected
 * provider on every call and passes it on, while the static providesSplashViewModelFactory does
 * the same for a map the caller already holds and throws if the module returns null. The metadata
 * records a reusable scope and a Named qualifier for this binding.
 */
package uk.co.quarator.chrysalis.discovery.di;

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
public final class SplashViewModelModule_ProvidesSplashViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public SplashViewModelModule_ProvidesSplashViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return providesSplashViewModelFactory(viewModelMapProvider.get());
  }

  public static SplashViewModelModule_ProvidesSplashViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new SplashViewModelModule_ProvidesSplashViewModelFactoryFactory(viewModelMapProvider);
  }

  public static ViewModelFactory providesSplashViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return Preconditions.checkNotNullFromProvides(SplashViewModelModule.INSTANCE.providesSplashViewModelFactory(viewModelMap));
  }
}
