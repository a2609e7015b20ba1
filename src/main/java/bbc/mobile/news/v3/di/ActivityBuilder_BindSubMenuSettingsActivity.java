/*
 * Module behind ActivityBuilder.bindSubMenuSettingsActivity. It registers a subcomponent that
 * injects SubMenuSettingsActivity with the parent component's bindings.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.SubMenuSettingsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindSubMenuSettingsActivity.SubMenuSettingsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSubMenuSettingsActivity {
  private ActivityBuilder_BindSubMenuSettingsActivity() {}

  @Subcomponent
  public interface SubMenuSettingsActivitySubcomponent extends AndroidInjector<SubMenuSettingsActivity> {
    /**
     * The factory is handed the activity instance to build its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubMenuSettingsActivity> {}
  }

}
