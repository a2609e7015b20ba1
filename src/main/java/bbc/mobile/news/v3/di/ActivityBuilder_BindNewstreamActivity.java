/*
 * Module behind ActivityBuilder.bindNewstreamActivity. It registers a subcomponent whose factory
 * builds the injector for NewstreamActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindNewstreamActivity.NewstreamActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindNewstreamActivity {
  private ActivityBuilder_BindNewstreamActivity() {}

  /**
   * No extra modules are installed, so only parent bindings are available.
   */
  @Subcomponent
  public interface NewstreamActivitySubcomponent extends AndroidInjector<NewstreamActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewstreamActivity> {}
  }

}
