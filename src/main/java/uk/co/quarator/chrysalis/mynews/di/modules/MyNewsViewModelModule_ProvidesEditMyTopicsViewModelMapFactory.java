/*
 * Turns an EditMyTopicsViewModel into a plain ViewModel through MyNewsViewModelModule, so it can
 * sit as a value in the ViewModel provider map consumed by the ViewModelFactory binding. get()
 * resolves the concrete view model and passes it on, and a null result becomes a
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
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory implements Factory<ViewModel> {
  /**
   * Each get() pulls a view model from here, which in turn triggers the seven-dependency build of
   * EditMyTopicsViewModel unless that binding is scoped.
   */
  private final Provider<EditMyTopicsViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory(Provider<EditMyTopicsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesEditMyTopicsViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory create(Provider<EditMyTopicsViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory(viewModelProvider);
  }

  /**
   * Widening the type to ViewModel lets the map hold entries of different view model types under
   * one value type.
   */
  public static ViewModel providesEditMyTopicsViewModelMap(EditMyTopicsViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModelMap(viewModel));
  }
}
