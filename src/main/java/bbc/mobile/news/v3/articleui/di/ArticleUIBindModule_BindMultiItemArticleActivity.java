/*
 * Holds the generated subcomponent for MultiItemArticleActivity. Its factory yields an
 * AndroidInjector for one activity instance, with ArticleUIModule and BridgeInteractorModule
 * installed.
 */
package bbc.mobile.news.v3.articleui.di;

import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ArticleUIBindModule_BindMultiItemArticleActivity.MultiItemArticleActivitySubcomponent.class)
public abstract class ArticleUIBindModule_BindMultiItemArticleActivity {
  private ArticleUIBindModule_BindMultiItemArticleActivity() {}

  @Subcomponent(
    modules = {
      ArticleUIModule.class,
      BridgeInteractorModule.class
    }
  )
  public interface MultiItemArticleActivitySubcomponent extends AndroidInjector<MultiItemArticleActivity> {
    // The parent component reaches this factory through the subcomponents attribute above and uses
    // it once for each activity it injects.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultiItemArticleActivity> {}
  }
}
