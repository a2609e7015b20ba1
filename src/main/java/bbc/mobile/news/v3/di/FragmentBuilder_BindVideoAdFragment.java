/*
 * Registers a Dagger subcomponent that injects a VideoAdFragment. Its Factory builds one
 * subcomponent for each fragment handed to it. The module has no bindings and cannot be
 * instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindVideoAdFragment.VideoAdFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindVideoAdFragment {
  private FragmentBuilder_BindVideoAdFragment() {}

  @Subcomponent
  public interface VideoAdFragmentSubcomponent extends AndroidInjector<VideoAdFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoAdFragment> {}
  }

}
