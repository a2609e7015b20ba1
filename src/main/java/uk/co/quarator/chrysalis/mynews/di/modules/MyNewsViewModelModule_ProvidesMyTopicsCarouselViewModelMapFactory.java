/*
 * Exposes a MyTopicsCarouselViewModel as a plain ViewModel through MyNewsViewModelModule. That
 * lets it be stored as a value in the class-to-provider map from which the ViewModelFactory
 * binding creates view models. get() resolves the concrete view model per call and forwards it,
 * and a null from the module becomes a NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory implements Factory<ViewModel> {
  /**
   * Resolved lazily: the carousel view model is only constructed when this entry's get() runs.
   */
  private final Provider<MyTopicsCarouselViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory(Provider<MyTopicsCarouselViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesMyTopicsCarouselViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory create(Provider<MyTopicsCarouselViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory(viewModelProvider);
  }

  /**
   * Widening to ViewModel lets this entry share one map value type with the other view model
   * entries.
   */
  public static ViewModel providesMyTopicsCarouselViewModelMap(MyTopicsCarouselViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesMyTopicsCarouselViewModelMap(viewModel));
  }
}
