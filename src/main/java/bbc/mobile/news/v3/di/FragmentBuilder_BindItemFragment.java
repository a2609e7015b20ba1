/*
 * Declares the Dagger subcomponent that injects members into an ItemFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.ItemFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindItemFragment {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindItemFragment() {
  }

  @Subcomponent
  public interface ItemFragmentSubcomponent extends AndroidInjector<ItemFragment> {

    /**
     * Builder takes the fragment instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ItemFragment> {
    }
  }
}
