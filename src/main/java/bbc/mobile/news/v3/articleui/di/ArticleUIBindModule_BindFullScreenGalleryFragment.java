/*
 * Holds the generated subcomponent for FullScreenGalleryFragment. Its factory builds an
 * AndroidInjector that injects one gallery fragment using ArticleUIModule and
 * BridgeInteractorModule.
 */
package bbc.mobile.news.v3.articleui.di;

import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ArticleUIBindModule_BindFullScreenGalleryFragment.FullScreenGalleryFragmentSubcomponent.class)
public abstract class ArticleUIBindModule_BindFullScreenGalleryFragment {
  private ArticleUIBindModule_BindFullScreenGalleryFragment() {}

  @Subcomponent(
    modules = {
      ArticleUIModule.class,
      BridgeInteractorModule.class
    }
  )
  public interface FullScreenGalleryFragmentSubcomponent extends AndroidInjector<FullScreenGalleryFragment> {
    // The parent component receives this factory through the module's subcomponents attribute and
    // calls it once for each fragment it injects.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullScreenGalleryFragment> {}
  }
}
