/*
 * Builds the article ViewModelFactory from a map keyed by ViewModel class whose values are
 * Provider<ViewModel>. This is the same value type the other ViewModel-typed bindings in this
 * package produce. get() fetches the whole map from its provider and passes it to
 * ViewModelModule's providesArticleViewModelFactory. It then null-checks the factory that comes
 * back.
 */
package uk.co.quarator.chrysalis.article.di.modules;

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
 * dagger.Reusable lets Dagger keep and hand out an earlier ViewModelFactory instead of calling
 * get() again, but it does not promise a single instance.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesArticleViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelModule_ProvidesArticleViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return providesArticleViewModelFactory(viewModelMapProvider.get());
  }

  public static ViewModelModule_ProvidesArticleViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelModule_ProvidesArticleViewModelFactoryFactory(viewModelMapProvider);
  }

  public static ViewModelFactory providesArticleViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    // The map values are providers, not view models, so passing the map here does not create any
    // view model. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleViewModelFactory(viewModelMap));
  }
}
