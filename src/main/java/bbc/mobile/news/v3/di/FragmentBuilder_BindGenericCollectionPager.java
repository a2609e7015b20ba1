/*
 * Module behind FragmentBuilder.bindGenericCollectionPager. It declares a subcomponent whose
 * factory builds an injector for the GenericCollectionPager fragment.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.GenericCollectionPager;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindGenericCollectionPager.GenericCollectionPagerSubcomponent.class
)
public abstract class FragmentBuilder_BindGenericCollectionPager {
  private FragmentBuilder_BindGenericCollectionPager() {}

  /**
   * The subcomponent installs no modules and relies on the parent component.
   */
  @Subcomponent
  public interface GenericCollectionPagerSubcomponent extends AndroidInjector<GenericCollectionPager> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GenericCollectionPager> {}
  }

}
