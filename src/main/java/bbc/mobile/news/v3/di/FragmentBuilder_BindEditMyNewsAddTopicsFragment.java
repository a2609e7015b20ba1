/*
 * Module behind FragmentBuilder.bindEditMyNewsAddTopicsFragment. It registers a subcomponent that
 * injects EditMyNewsAddTopicsFragment, and this subcomponent alone carries
 * EditMyNewsAddTopicsModule.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindEditMyNewsAddTopicsFragment.EditMyNewsAddTopicsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindEditMyNewsAddTopicsFragment {
  private FragmentBuilder_BindEditMyNewsAddTopicsFragment() {}

  /**
   * The module's bindings exist only inside this subcomponent, and they can draw on every binding
   * of the parent component.
   */
  @Subcomponent(
      modules = {
      EditMyNewsAddTopicsModule.class
  }
  )
  public interface EditMyNewsAddTopicsFragmentSubcomponent extends AndroidInjector<EditMyNewsAddTopicsFragment> {
    // The factory takes the fragment instance to inject.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditMyNewsAddTopicsFragment> {}
  }

}
