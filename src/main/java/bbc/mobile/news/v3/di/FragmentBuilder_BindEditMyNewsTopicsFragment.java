/*
 * Module behind FragmentBuilder.bindEditMyNewsTopicsFragment. It registers the subcomponent that
 * injects EditMyNewsTopicsFragment from the parent component's bindings.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindEditMyNewsTopicsFragment.EditMyNewsTopicsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindEditMyNewsTopicsFragment {
  private FragmentBuilder_BindEditMyNewsTopicsFragment() {}

  @Subcomponent
  public interface EditMyNewsTopicsFragmentSubcomponent extends AndroidInjector<EditMyNewsTopicsFragment> {
    /**
     * The factory is handed the fragment instance and builds its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditMyNewsTopicsFragment> {}
  }

}
