/*
 * Registers a Dagger subcomponent that injects a SettingsFragment, created through its Factory for
 * each fragment instance. The module declares no bindings and cannot be instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.preference.SettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindSettingsFragment {
  private FragmentBuilder_BindSettingsFragment() {}

  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }

}
