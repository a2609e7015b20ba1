/*
 * Registers a Dagger subcomponent that injects a TeaserFragment, built through its Factory once
 * for each fragment instance. The module holds no bindings and is never instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTeaserFragment.TeaserFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTeaserFragment {
  private FragmentBuilder_BindTeaserFragment() {}

  @Subcomponent
  public interface TeaserFragmentSubcomponent extends AndroidInjector<TeaserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TeaserFragment> {}
  }

}
