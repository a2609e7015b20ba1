/*
 * Module behind ActivityBuilder.bindCollectionKtActivity. Its name comes from that method, yet the
 * subcomponent it registers injects CollectionPagerActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCollectionKtActivity.CollectionPagerActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCollectionKtActivity {
  private ActivityBuilder_BindCollectionKtActivity() {}

  @Subcomponent
  public interface CollectionPagerActivitySubcomponent extends AndroidInjector<CollectionPagerActivity> {
    /**
     * The factory receives the activity instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollectionPagerActivity> {}
  }

}
