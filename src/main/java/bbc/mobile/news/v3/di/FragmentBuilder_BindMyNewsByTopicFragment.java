/*
 * Registers a Dagger subcomponent that injects a MyNewsByTopicFragment through its Factory, one
 * subcomponent per fragment. It installs the same MyNewsModule as the by-time subcomponent, so
 * both fragments draw on those bindings, each within its own graph.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMyNewsByTopicFragment.MyNewsByTopicFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMyNewsByTopicFragment {
  private FragmentBuilder_BindMyNewsByTopicFragment() {}

  @Subcomponent(
      modules = {
      MyNewsModule.class
  }
  )
  public interface MyNewsByTopicFragmentSubcomponent extends AndroidInjector<MyNewsByTopicFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyNewsByTopicFragment> {}
  }

}
