/*
 * Declares the Dagger subcomponent that injects members into a CollectionPagerActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.CollectionPagerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindCollectionPagerActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindCollectionPagerActivity() {
  }

  @Subcomponent
  public interface CollectionPagerActivitySubcomponent extends AndroidInjector<CollectionPagerActivity> {

    /**
     * Builder takes the pager activity instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CollectionPagerActivity> {
    }
  }
}
