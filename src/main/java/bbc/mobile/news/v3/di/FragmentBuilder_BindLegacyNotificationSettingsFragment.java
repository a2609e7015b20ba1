/*
 * Registers a Dagger subcomponent that injects a LegacyNotificationSettingsFragment, created
 * through the nested Factory for each fragment instance. Any component that includes this module
 * can then supply that injector. The module holds no bindings of its own and cannot be
 * instantiated.
 */
package bbc.mobile.news.v3.di;

import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindLegacyNotificationSettingsFragment.LegacyNotificationSettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindLegacyNotificationSettingsFragment {
  private FragmentBuilder_BindLegacyNotificationSettingsFragment() {}

  @Subcomponent
  public interface LegacyNotificationSettingsFragmentSubcomponent extends AndroidInjector<LegacyNotificationSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LegacyNotificationSettingsFragment> {}
  }

}
