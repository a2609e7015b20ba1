/*
 * Dagger module whose only role is to register a subcomponent that injects SearchActivity using
 * SearchModule's bindings. The private constructor prevents instances, because the class only
 * carries annotations.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.search.SearchModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindSearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSearchActivity {
  private ActivityBuilder_BindSearchActivity() {
  }

  @Subcomponent(modules = SearchModule.class)
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    /**
     * The factory creates one subcomponent for each SearchActivity instance passed to it.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SearchActivity> {
    }
  }
}
