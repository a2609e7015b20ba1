/*
 * Declares the Dagger subcomponent that injects members into a PictureGalleryFullScreenFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmentBuilder_BindPictureGalleryFullScreenFragment {

  /**
   * Private constructor: the class only carries annotations and is never created.
   */
  private FragmentBuilder_BindPictureGalleryFullScreenFragment() {
  }

  @Subcomponent
  public interface PictureGalleryFullScreenFragmentSubcomponent
      extends AndroidInjector<PictureGalleryFullScreenFragment> {

    /**
     * Builder takes the full-screen gallery fragment instance that seeds the injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PictureGalleryFullScreenFragment> {
    }
  }
}
