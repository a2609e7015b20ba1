/*
 * Module behind ActivityBuilder.bindSplashActivity. It declares the subcomponent whose factory
 * builds an injector for SplashActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.splash.SplashActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSplashActivity {
  private ActivityBuilder_BindSplashActivity() {}

  /**
   * The subcomponent has no modules of its own and draws on the parent component.
   */
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }

}
