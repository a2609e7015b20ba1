/*
 * Module behind FragmentBuilder.bindEditMyNewsTabFragment. It declares a subcomponent whose
 * factory returns an injector for EditMyNewsTabFragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindEditMyNewsTabFragment.EditMyNewsTabFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindEditMyNewsTabFragment {
  private FragmentBuilder_BindEditMyNewsTabFragment() {}

  /**
   * No modules of its own are installed, so only parent bindings apply.
   */
  @Subcomponent
  public interface EditMyNewsTabFragmentSubcomponent extends AndroidInjector<EditMyNewsTabFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditMyNewsTabFragment> {}
  }

}
