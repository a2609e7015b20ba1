/*
 * Registers a Dagger subcomponent that injects a MyNewsItemsFragment, with a Factory that creates
 * it for each fragment instance. The module contributes only this subcomponent and cannot be
 * instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMyNewsItemsFragment.MyNewsItemsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMyNewsItemsFragment {
  private FragmentBuilder_BindMyNewsItemsFragment() {}

  @Subcomponent
  public interface MyNewsItemsFragmentSubcomponent extends AndroidInjector<MyNewsItemsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyNewsItemsFragment> {}
  }

}
