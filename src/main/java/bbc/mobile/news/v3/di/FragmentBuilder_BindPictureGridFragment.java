/*
 * Declares the dagger.android subcomponent for PictureGridFragment. Unlike the settings and MSI
 * fragment bindings, it adds ArticleMenuPluginModule, whose bindings are visible only inside this
 * fragment's injection graph.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.articleui.di.ArticleMenuPluginModule;
import bbc.mobile.news.v3.fragments.PictureGridFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FragmentBuilder_BindPictureGridFragment.PictureGridFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BindPictureGridFragment {
  private FragmentBuilder_BindPictureGridFragment() {}

  @Subcomponent(
      modules = {
      ArticleMenuPluginModule.class
  }
  )
  public interface PictureGridFragmentSubcomponent extends AndroidInjector<PictureGridFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PictureGridFragment> {}
  }

}
