/*
 * Registers a Dagger subcomponent that injects an ImageAdFragment. Its Factory builds one
 * subcomponent for each fragment handed to it. The module has no bindings, and its private
 * constructor blocks instantiation.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindImageAdFragment.ImageAdFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindImageAdFragment {
  private FragmentBuilder_BindImageAdFragment() {}

  @Subcomponent
  public interface ImageAdFragmentSubcomponent extends AndroidInjector<ImageAdFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageAdFragment> {}
  }

}
