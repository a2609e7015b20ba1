/*
 * Registers a Dagger subcomponent that injects a WelcomeFragment, created by its Factory for each
 * fragment instance. The module only declares this subcomponent and is never instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindWelcomeFragment.WelcomeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindWelcomeFragment {
  private FragmentBuilder_BindWelcomeFragment() {}

  @Subcomponent
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {}
  }

}
