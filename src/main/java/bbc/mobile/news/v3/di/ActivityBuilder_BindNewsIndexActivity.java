/*
 * Module behind ActivityBuilder.bindNewsIndexActivity. It declares a subcomponent that injects
 * NewsIndexActivity from the parent component's bindings.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.index.NewsIndexActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindNewsIndexActivity.NewsIndexActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindNewsIndexActivity {
  private ActivityBuilder_BindNewsIndexActivity() {}

  @Subcomponent
  public interface NewsIndexActivitySubcomponent extends AndroidInjector<NewsIndexActivity> {
    /**
     * The factory is given the activity instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsIndexActivity> {}
  }

}
