/*
 * Module behind FragmentBuilder.bindGenericItemPager. It registers a subcomponent that injects
 * GenericItemPager.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.GenericItemPager;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindGenericItemPager.GenericItemPagerSubcomponent.class
)
public abstract class FragmentBuilder_BindGenericItemPager {
  private FragmentBuilder_BindGenericItemPager() {}

  @Subcomponent
  public interface GenericItemPagerSubcomponent extends AndroidInjector<GenericItemPager> {
    /**
     * The factory takes the pager instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GenericItemPager> {}
  }

}
