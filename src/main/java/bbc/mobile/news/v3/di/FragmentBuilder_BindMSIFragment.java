/*
 * Declares the dagger.android subcomponent that injects MSIFragment. It has no modules of its own,
 * and its factory builds the injector from the fragment instance.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMSIFragment.MSIFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMSIFragment {
  private FragmentBuilder_BindMSIFragment() {}

  @Subcomponent
  public interface MSIFragmentSubcomponent extends AndroidInjector<MSIFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MSIFragment> {}
  }

}
