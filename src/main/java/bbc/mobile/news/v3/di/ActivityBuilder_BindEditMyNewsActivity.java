/*
 * Module behind ActivityBuilder.bindEditMyNewsActivity. It declares a subcomponent that injects
 * EditMyNewsActivity with bindings from the parent component only.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindEditMyNewsActivity.EditMyNewsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindEditMyNewsActivity {
  private ActivityBuilder_BindEditMyNewsActivity() {}

  @Subcomponent
  public interface EditMyNewsActivitySubcomponent extends AndroidInjector<EditMyNewsActivity> {
    /**
     * The factory creates that injector from the activity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditMyNewsActivity> {}
  }

}
