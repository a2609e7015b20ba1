/*
 * Supplies a ViewModelFactory built by MyNewsViewModelModule from a map that goes from ViewModel
 * classes to providers of ViewModel instances. The map holds Providers rather than built view
 * models, so a view model is only constructed when its entry's get() is called. get() resolves the
 * map and forwards it, and a null factory becomes a NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Map;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

/**
 * Reusable scope metadata means the component may cache and reuse the resulting ViewModelFactory
 * instead of building one per request.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory implements Factory<ViewModelFactory> {
  /**
   * The map's values are fed by map-entry bindings whose return type is ViewModel, such as the
   * ones MyNewsViewModelModule provides for EditMyTopicsViewModel, MyNewsViewModel and
   * MyTopicsCarouselViewModel.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return providesEditMyTopicsViewModelFactory(viewModelMapProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory(viewModelMapProvider);
  }

  public static ViewModelFactory providesEditMyTopicsViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModelFactory(viewModelMap));
  }
}
