/*
 * Dagger factory that supplies the ViewModel binding recorded with a @Named qualifier. get() pulls
 * an ArticleViewModel, the type ArticleViewModel_Factory builds, from its provider and passes it
 * to the ViewModelModule singleton through the static providesViewModelMap.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.ui.ArticleViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesViewModelMapFactory implements Factory<ViewModel> {
  private final Provider<ArticleViewModel> articleViewModelProvider;

  public ViewModelModule_ProvidesViewModelMapFactory(
      Provider<ArticleViewModel> articleViewModelProvider) {
    this.articleViewModelProvider = articleViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is called afresh each time, so which ViewModel comes back depends on how the
    // ArticleViewModel provider is scoped.
    return providesViewModelMap(articleViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesViewModelMapFactory create(
      Provider<ArticleViewModel> articleViewModelProvider) {
    return new ViewModelModule_ProvidesViewModelMapFactory(articleViewModelProvider);
  }

  public static ViewModel providesViewModelMap(ArticleViewModel articleViewModel) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesViewModelMap(articleViewModel));
  }
}
