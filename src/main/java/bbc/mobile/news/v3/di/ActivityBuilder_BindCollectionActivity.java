/*
 * Declares the Dagger subcomponent that injects members into a CollectionActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.CollectionActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindCollectionActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindCollectionActivity() {
  }

  @Subcomponent
  public interface CollectionActivitySubcomponent extends AndroidInjector<CollectionActivity> {

    /**
     * Builder takes the activity instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CollectionActivity> {
    }
  }
}
