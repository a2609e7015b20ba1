/*
 * Module behind ActivityBuilder.bindWebViewActivity. It registers the subcomponent whose factory
 * builds an injector for WebViewActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.web.WebViewActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindWebViewActivity {
  private ActivityBuilder_BindWebViewActivity() {}

  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    /**
     * The factory takes the WebViewActivity instance itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
  }

}
