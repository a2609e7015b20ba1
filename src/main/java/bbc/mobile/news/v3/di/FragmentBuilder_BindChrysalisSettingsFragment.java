/*
 * Registers a dagger.android subcomponent that injects ChrysalisSettingsFragment instances. The
 * module is abstract with a private constructor, so it is never instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindChrysalisSettingsFragment.ChrysalisSettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindChrysalisSettingsFragment {
  private FragmentBuilder_BindChrysalisSettingsFragment() {}

  @Subcomponent
  public interface ChrysalisSettingsFragmentSubcomponent extends AndroidInjector<ChrysalisSettingsFragment> {
    /**
     * Dagger calls this factory with the fragment instance to build that fragment's injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChrysalisSettingsFragment> {}
  }

}
