/*
 * Registers a Dagger subcomponent whose injector fills a NewstreamFragment. A subcomponent is
 * created through the Factory for each fragment instance. The module has no bindings and cannot be
 * instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindNewstreamFragment.NewstreamFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindNewstreamFragment {
  private FragmentBuilder_BindNewstreamFragment() {}

  @Subcomponent
  public interface NewstreamFragmentSubcomponent extends AndroidInjector<NewstreamFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewstreamFragment> {}
  }

}
