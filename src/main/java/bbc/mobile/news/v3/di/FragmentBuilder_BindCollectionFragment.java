/*
 * Declares the Dagger subcomponent that injects members into a CollectionFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.CollectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindCollectionFragment {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindCollectionFragment() {
  }

  @Subcomponent
  public interface CollectionFragmentSubcomponent extends AndroidInjector<CollectionFragment> {

    /**
     * Builder takes the fragment instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CollectionFragment> {
    }
  }
}
