/*
 * Adds three ViewModel bindings, marked with the RubikViewModel qualifier, into a map keyed by
 * ViewModel class. Each @Binds method returns its argument unchanged as a ViewModel, so the entry
 * for a key resolves to the injected instance of that same class.
 */
package bbc.mobile.news.v3.articleui.di;

import androidx.lifecycle.ViewModel;

import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.di.RubikViewModel;
import uk.co.quarator.rubik.di.ViewModelKey;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

@dagger.Module
public abstract class ArticleUIViewModelModule {
    @NotNull
    @RubikViewModel
    @ViewModelKey(ContentViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel bindsArticleViewModel(@NotNull ContentViewModel articleViewModel);

    @NotNull
    @RubikViewModel
    @ViewModelKey(SMPViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel bindsSMPViewModel(@NotNull SMPViewModel viewModel);

    @NotNull
    @RubikViewModel
    @ViewModelKey(GalleryViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel bindsGalleryViewModel(@NotNull GalleryViewModel viewModel);
}
