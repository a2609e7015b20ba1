/*
 * Module behind ActivityBuilder.bindItemActivity. It registers the subcomponent whose factory
 * builds an injector for an ItemActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.ItemActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindItemActivity.ItemActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindItemActivity {
  private ActivityBuilder_BindItemActivity() {}

  /**
   * The subcomponent installs no modules of its own.
   */
  @Subcomponent
  public interface ItemActivitySubcomponent extends AndroidInjector<ItemActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ItemActivity> {}
  }

}
