/*
 * Registers a Dagger subcomponent that injects a NavDrawerFragment. Its Factory yields a
 * subcomponent per fragment instance. The module holds no bindings and its constructor is private.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.NavDrawerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindNavDrawerFragment.NavDrawerFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindNavDrawerFragment {
  private FragmentBuilder_BindNavDrawerFragment() {}

  @Subcomponent
  public interface NavDrawerFragmentSubcomponent extends AndroidInjector<NavDrawerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavDrawerFragment> {}
  }

}
