/*
 * Contributes three view models to a Dagger map multibinding, each stored under its own class as
 * the ViewModelKey, so a lookup by class finds the matching view model.
 */
package bbc.mobile.news.v3.di;

import androidx.lifecycle.ViewModel;

import bbc.mobile.news.v3.ui.collection.CollectionPagerViewModel;
import bbc.mobile.news.v3.ui.index.NewsIndexViewModel;
import bbc.mobile.news.v3.ui.splash.SplashViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.di.ViewModelKey;

@dagger.Module
public abstract class ViewModelModule {
    /**
     * To add a view model, write another method like this one. A repeated key makes Dagger reject
     * the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewsIndexViewModel.class)
    @NotNull
    public abstract ViewModel bindNewsIndexViewModel(@NotNull NewsIndexViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CollectionPagerViewModel.class)
    @NotNull
    public abstract ViewModel bindsCollectionPagerViewModel(@NotNull CollectionPagerViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    @NotNull
    public abstract ViewModel bindsSplashViewModel(@NotNull SplashViewModel viewModel);
}
