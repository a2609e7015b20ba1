/*
 * Module behind ActivityBuilder.bindPictureGalleryGridActivity. Including it makes a subcomponent
 * available that injects PictureGalleryGridActivity.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.app.PictureGalleryGridActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindPictureGalleryGridActivity.PictureGalleryGridActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPictureGalleryGridActivity {
  private ActivityBuilder_BindPictureGalleryGridActivity() {}

  @Subcomponent
  public interface PictureGalleryGridActivitySubcomponent extends AndroidInjector<PictureGalleryGridActivity> {
    /**
     * The factory takes the gallery activity instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PictureGalleryGridActivity> {}
  }

}
