/*
 * Registers a Dagger subcomponent that injects a NewstreamStoryFragment. Its Factory builds one
 * subcomponent for each fragment instance passed to it. The module only declares this subcomponent
 * and is never instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindNewstreamStoryFragment.NewstreamStoryFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindNewstreamStoryFragment {
  private FragmentBuilder_BindNewstreamStoryFragment() {}

  @Subcomponent
  public interface NewstreamStoryFragmentSubcomponent extends AndroidInjector<NewstreamStoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewstreamStoryFragment> {}
  }

}
