/*
 * Module behind FragmentBuilder.bindCompleteFragment. It registers a subcomponent whose factory
 * builds an injector for CompleteFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindCompleteFragment.CompleteFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindCompleteFragment {
  private FragmentBuilder_BindCompleteFragment() {}

  /**
   * No modules are installed, so only the parent component's bindings are available.
   */
  @Subcomponent
  public interface CompleteFragmentSubcomponent extends AndroidInjector<CompleteFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CompleteFragment> {}
  }

}
