/*
 * Declares the Dagger subcomponent that injects members into an EmbeddedMediaPageFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.EmbeddedMediaPageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindEmbeddedMediaPageFragment {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindEmbeddedMediaPageFragment() {
  }

  @Subcomponent
  public interface EmbeddedMediaPageFragmentSubcomponent extends AndroidInjector<EmbeddedMediaPageFragment> {

    /**
     * Builder takes the embedded media page fragment instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EmbeddedMediaPageFragment> {
    }
  }
}
