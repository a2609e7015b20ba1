/*
 * Declares the subcomponent behind bindVideoWallActivity. It installs VideoWallModule and exposes
 * a factory that dagger.android uses to create an injector for VideoWallActivity.
 */
package bbc.mobile.news.videowall.di;

import bbc.mobile.news.videowall.ui.VideoWallActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VideoWallBindModule_BindVideoWallActivity.VideoWallActivitySubcomponent.class
)
public abstract class VideoWallBindModule_BindVideoWallActivity {
  /**
   * The class is never instantiated; only its annotations are read.
   */
  private VideoWallBindModule_BindVideoWallActivity() {}

  @Subcomponent(modules = VideoWallModule.class)
  public interface VideoWallActivitySubcomponent extends AndroidInjector<VideoWallActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoWallActivity> {}
  }
}
