/*
 * Exposes a MyNewsViewModel as a ViewModel through MyNewsViewModelModule, so it can be stored as
 * an entry in the class-to-provider map that the ViewModelFactory binding takes. get() resolves
 * the concrete view model on each call and forwards it; a null result raises a
 * NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory implements Factory<ViewModel> {
  /**
   * A view model is only built when the map entry's provider is asked, not when this factory is
   * created.
   */
  private final Provider<MyNewsViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory(Provider<MyNewsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesMyNewsViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory create(Provider<MyNewsViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory(viewModelProvider);
  }

  /**
   * Widens to ViewModel so the map can use a single value type.
   */
  public static ViewModel providesMyNewsViewModelMap(MyNewsViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesMyNewsViewModelMap(viewModel));
  }
}
