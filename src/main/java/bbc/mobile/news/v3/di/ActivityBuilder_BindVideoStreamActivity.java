/*
 * Declares the Dagger subcomponent that injects members into a VideoStreamActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.stream.VideoStreamActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindVideoStreamActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindVideoStreamActivity() {
  }

  @Subcomponent
  public interface VideoStreamActivitySubcomponent extends AndroidInjector<VideoStreamActivity> {

    /**
     * Builder takes the video stream activity instance to seed the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VideoStreamActivity> {
    }
  }
}
