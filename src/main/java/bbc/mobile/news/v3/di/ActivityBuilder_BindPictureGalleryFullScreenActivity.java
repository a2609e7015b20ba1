/*
 * Declares the Dagger subcomponent that injects members into a PictureGalleryFullScreenActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilder_BindPictureGalleryFullScreenActivity {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private ActivityBuilder_BindPictureGalleryFullScreenActivity() {
  }

  @Subcomponent
  public interface PictureGalleryFullScreenActivitySubcomponent
      extends AndroidInjector<PictureGalleryFullScreenActivity> {

    /**
     * Builder takes the full-screen gallery activity instance that seeds the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PictureGalleryFullScreenActivity> {
    }
  }
}
