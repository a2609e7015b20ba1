/*
 * Holds the generated subcomponent for SingleItemArticleActivity. Its factory creates an
 * AndroidInjector for one such activity, built from ArticleUIModule and BridgeInteractorModule.
 */
package bbc.mobile.news.v3.articleui.di;

import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ArticleUIBindModule_BindSingleItemArticleActivity.SingleItemArticleActivitySubcomponent.class)
public abstract class ArticleUIBindModule_BindSingleItemArticleActivity {
  private ArticleUIBindModule_BindSingleItemArticleActivity() {}

  @Subcomponent(
    modules = {
      ArticleUIModule.class,
      BridgeInteractorModule.class
    }
  )
  public interface SingleItemArticleActivitySubcomponent extends AndroidInjector<SingleItemArticleActivity> {
    // The parent component uses this factory, registered through the module's subcomponents
    // attribute, to inject each SingleItemArticleActivity instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SingleItemArticleActivity> {}
  }
}
