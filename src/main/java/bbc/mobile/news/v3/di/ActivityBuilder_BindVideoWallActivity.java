/*
 * Declares the Dagger subcomponent that injects members into a VideoWallActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.videowall.VideoWallActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindVideoWallActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindVideoWallActivity() {
  }

  @Subcomponent
  public interface VideoWallActivitySubcomponent extends AndroidInjector<VideoWallActivity> {

    /**
     * Builder takes the video wall activity instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VideoWallActivity> {
    }
  }
}
