/*
 * Declares the subcomponent that injects IndexFragment, created through an AndroidInjector factory
 * and installed with IndexUIModule and BridgeInteractorModule. The private constructor keeps the
 * module from being instantiated.
 */
package bbc.mobile.news.v3.indexui.di;

import bbc.mobile.news.v3.indexui.IndexFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = IndexUIBindModule_BindIndexFragment.IndexFragmentSubcomponent.class)
public abstract class IndexUIBindModule_BindIndexFragment {
  private IndexUIBindModule_BindIndexFragment() {}

  @Subcomponent(
      modules = {
          IndexUIModule.class,
          BridgeInteractorModule.class
      }
  )
  public interface IndexFragmentSubcomponent extends AndroidInjector<IndexFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IndexFragment> {}
  }
}
