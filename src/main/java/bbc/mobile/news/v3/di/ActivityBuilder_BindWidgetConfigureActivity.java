/*
 * Module behind ActivityBuilder.bindWidgetConfigureActivity. It declares a subcomponent that
 * injects WidgetConfigureActivity from the parent component's bindings.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.WidgetConfigureActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWidgetConfigureActivity.WidgetConfigureActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindWidgetConfigureActivity {
  private ActivityBuilder_BindWidgetConfigureActivity() {}

  @Subcomponent
  public interface WidgetConfigureActivitySubcomponent extends AndroidInjector<WidgetConfigureActivity> {
    /**
     * The factory is given the activity instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WidgetConfigureActivity> {}
  }

}
