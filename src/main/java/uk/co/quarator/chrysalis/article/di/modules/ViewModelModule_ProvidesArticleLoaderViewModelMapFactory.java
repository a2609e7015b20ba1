/*
 * Turns an ArticleLoaderViewModel into a ViewModel-typed binding by routing it through
 * ViewModelModule's providesArticleLoaderViewModelMap. Building this object only captures the
 * provider. The provider is first resolved inside get(), once per call, and the module's result is
 * null-checked before being returned.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesArticleLoaderViewModelMapFactory implements Factory<ViewModel> {
  /**
   * This class holds no instance of its own, so two get() calls return the same view model only if
   * this provider does.
   */
  private final Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

  public ViewModelModule_ProvidesArticleLoaderViewModelMapFactory(
      Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider) {
    this.articleLoaderViewModelProvider = articleLoaderViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticleLoaderViewModelMap(articleLoaderViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticleLoaderViewModelMapFactory create(
      Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider) {
    return new ViewModelModule_ProvidesArticleLoaderViewModelMapFactory(articleLoaderViewModelProvider);
  }

  public static ViewModel providesArticleLoaderViewModelMap(
      ArticleLoaderViewModel articleLoaderViewModel) {
    // The static form lets a caller that already has an ArticleLoaderViewModel skip the provider.
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleLoaderViewModelMap(articleLoaderViewModel));
  }
}
