/*
 * Holds the generated subcomponent for ArticleFragment. Its factory creates an AndroidInjector for
 * one fragment instance, with ArticleUIModule and BridgeInteractorModule installed.
 */
package bbc.mobile.news.v3.articleui.di;

import bbc.mobile.news.v3.articleui.ArticleFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ArticleUIBindModule_BindArticleFragment.ArticleFragmentSubcomponent.class)
public abstract class ArticleUIBindModule_BindArticleFragment {
  /**
   * The private constructor means the class only carries annotations and is never instantiated.
   */
  private ArticleUIBindModule_BindArticleFragment() {}

  @Subcomponent(
    modules = {
      ArticleUIModule.class,
      BridgeInteractorModule.class
    }
  )
  public interface ArticleFragmentSubcomponent extends AndroidInjector<ArticleFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArticleFragment> {}
  }
}
