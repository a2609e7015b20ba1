/*
 * Module behind ActivityBuilder.bindDeepLinkingActivity. Including it gives the parent component a
 * subcomponent that injects DeepLinkingActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeepLinkingActivity.DeepLinkingActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDeepLinkingActivity {
  private ActivityBuilder_BindDeepLinkingActivity() {}

  @Subcomponent
  public interface DeepLinkingActivitySubcomponent extends AndroidInjector<DeepLinkingActivity> {
    /**
     * The factory takes the DeepLinkingActivity instance and builds its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeepLinkingActivity> {}
  }

}
