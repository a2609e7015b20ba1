/*
 * Registers a Dagger subcomponent that injects a MyNewsByTimeFragment, built through its Factory
 * once for each fragment instance. The subcomponent installs MyNewsModule, so that module's
 * bindings join the graph used to fill this fragment's fields.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMyNewsByTimeFragment.MyNewsByTimeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMyNewsByTimeFragment {
  private FragmentBuilder_BindMyNewsByTimeFragment() {}

  @Subcomponent(
      modules = {
      MyNewsModule.class
  }
  )
  public interface MyNewsByTimeFragmentSubcomponent extends AndroidInjector<MyNewsByTimeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyNewsByTimeFragment> {}
  }

}
