/*
 * Registers a Dagger subcomponent whose AndroidInjector fills a MyNewsFragment. Its Factory
 * creates one for each fragment instance. The module adds no bindings and is never instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindMyNewsFragment.MyNewsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindMyNewsFragment {
  private FragmentBuilder_BindMyNewsFragment() {}

  @Subcomponent
  public interface MyNewsFragmentSubcomponent extends AndroidInjector<MyNewsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyNewsFragment> {}
  }

}
