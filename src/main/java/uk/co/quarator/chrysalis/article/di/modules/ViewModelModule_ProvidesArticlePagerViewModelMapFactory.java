/*
 * Exposes an ArticlePagerViewModel as a ViewModel binding. get() asks the stored provider for a
 * pager view model, passes it to ViewModelModule.INSTANCE's providesArticlePagerViewModelMap, and
 * returns the null-checked result. Nothing is built or cached at construction.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesArticlePagerViewModelMapFactory implements Factory<ViewModel> {
  /**
   * Each get() call resolves this provider again, so reuse across calls is decided entirely by the
   * provider's binding.
   */
  private final Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

  public ViewModelModule_ProvidesArticlePagerViewModelMapFactory(
      Provider<ArticlePagerViewModel> articlePagerViewModelProvider) {
    this.articlePagerViewModelProvider = articlePagerViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticlePagerViewModelMap(articlePagerViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticlePagerViewModelMapFactory create(
      Provider<ArticlePagerViewModel> articlePagerViewModelProvider) {
    return new ViewModelModule_ProvidesArticlePagerViewModelMapFactory(articlePagerViewModelProvider);
  }

  public static ViewModel providesArticlePagerViewModelMap(
      ArticlePagerViewModel articlePagerViewModel) {
    // Wrapping the module call in checkNotNullFromProvides turns a null result into a
    // NullPointerException at this point, rather than a later failure in whoever uses the
    // ViewModel.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticlePagerViewModelMap(articlePagerViewModel));
  }
}
