/*
 * Supplies a NativeArticleViewModel as a plain ViewModel. Each get() takes one instance from the
 * stored provider and runs it through ViewModelModule's providesArticleViewModelMap. It returns
 * the result only after a non-null check. The provider is not touched at construction.
 */
package uk.co.quarator.chrysalis.article.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ViewModelModule_ProvidesArticleViewModelMapFactory implements Factory<ViewModel> {
  /**
   * The only dependency. Since this class caches nothing, repeated get() calls reuse a view model
   * only if this provider itself does.
   */
  private final Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

  public ViewModelModule_ProvidesArticleViewModelMapFactory(
      Provider<NativeArticleViewModel> nativeArticleViewModelProvider) {
    this.nativeArticleViewModelProvider = nativeArticleViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return providesArticleViewModelMap(nativeArticleViewModelProvider.get());
  }

  public static ViewModelModule_ProvidesArticleViewModelMapFactory create(
      Provider<NativeArticleViewModel> nativeArticleViewModelProvider) {
    return new ViewModelModule_ProvidesArticleViewModelMapFactory(nativeArticleViewModelProvider);
  }

  public static ViewModel providesArticleViewModelMap(
      NativeArticleViewModel nativeArticleViewModel) {
    // The static entry point accepts an existing NativeArticleViewModel directly.
    // checkNotNullFromProvides raises NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesArticleViewModelMap(nativeArticleViewModel));
  }
}
