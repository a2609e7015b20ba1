/*
 * Registers a Dagger subcomponent that injects a SignOutDialogFragment. A subcomponent is built by
 * the Factory for each dialog instance. The module has no bindings, and its private constructor
 * blocks instantiation.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindSignOutDialogFragment.SignOutDialogFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindSignOutDialogFragment {
  private FragmentBuilder_BindSignOutDialogFragment() {}

  @Subcomponent
  public interface SignOutDialogFragmentSubcomponent extends AndroidInjector<SignOutDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignOutDialogFragment> {}
  }

}
