/*
 * Supplies the article ViewModelFactory. get fetches the map from ViewModel classes to providers
 * and passes it to the module's providesArticleViewModelFactory through the static helper, which
 * rejects a null result. The scope metadata records Reusable, but this class keeps no cached
 * value, so each get call asks the module again. Any reuse is up to whatever holds this factory.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules;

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
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleViewModelFactory(viewModelMap));
  }
}
