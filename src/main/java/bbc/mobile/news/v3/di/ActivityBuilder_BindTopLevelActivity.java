/*
 * Module behind ActivityBuilder.bindTopLevelActivity. It declares a subcomponent whose factory
 * returns an injector for TopLevelActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.TopLevelActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindTopLevelActivity.TopLevelActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindTopLevelActivity {
  private ActivityBuilder_BindTopLevelActivity() {}

  /**
   * The subcomponent installs no modules, so parent bindings are all it sees.
   */
  @Subcomponent
  public interface TopLevelActivitySubcomponent extends AndroidInjector<TopLevelActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopLevelActivity> {}
  }

}
