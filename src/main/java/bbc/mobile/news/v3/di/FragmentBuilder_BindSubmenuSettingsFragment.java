/*
 * Registers a Dagger subcomponent that injects a SubmenuSettingsFragment. Its nested Factory makes
 * one subcomponent per fragment instance. The module contributes only that subcomponent and cannot
 * be instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindSubmenuSettingsFragment.SubmenuSettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindSubmenuSettingsFragment {
  private FragmentBuilder_BindSubmenuSettingsFragment() {}

  @Subcomponent
  public interface SubmenuSettingsFragmentSubcomponent extends AndroidInjector<SubmenuSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubmenuSettingsFragment> {}
  }

}
