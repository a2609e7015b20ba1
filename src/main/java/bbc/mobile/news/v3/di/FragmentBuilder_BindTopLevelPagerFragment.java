/*
 * Registers a Dagger subcomponent whose AndroidInjector fills a TopLevelPagerFragment. Its Factory
 * creates a subcomponent for each fragment instance. The module declares no bindings, and its
 * private constructor blocks instantiation.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindTopLevelPagerFragment.TopLevelPagerFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindTopLevelPagerFragment {
  private FragmentBuilder_BindTopLevelPagerFragment() {}

  @Subcomponent
  public interface TopLevelPagerFragmentSubcomponent extends AndroidInjector<TopLevelPagerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopLevelPagerFragment> {}
  }

}
