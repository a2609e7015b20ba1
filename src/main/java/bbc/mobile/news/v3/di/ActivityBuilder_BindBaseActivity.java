/*
 * Module behind ActivityBuilder.bindBaseActivity. It registers a subcomponent whose factory takes
 * a BaseActivity and returns the injector for it.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.BaseActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindBaseActivity {
  /**
   * The module is never instantiated, since it only carries the subcomponent declaration.
   */
  private ActivityBuilder_BindBaseActivity() {}

  @Subcomponent
  public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseActivity> {}
  }

}
