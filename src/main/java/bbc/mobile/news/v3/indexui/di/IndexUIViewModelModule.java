/*
 * Adds SMPViewModel and ContentViewModel to the ViewModel map qualified with RubikViewModel, keyed
 * by their classes, so code that reads the map can find either one by its class. Each key class
 * can appear only once in that map.
 */
package bbc.mobile.news.v3.indexui.di;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel;
import uk.co.quarator.rubik.di.RubikViewModel;
import uk.co.quarator.rubik.di.ViewModelKey;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

@dagger.Module
public abstract class IndexUIViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SMPViewModel.class)
    @RubikViewModel
    @NotNull
    public abstract ViewModel bindsSMPViewModel(@NotNull SMPViewModel smpViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ContentViewModel.class)
    @RubikViewModel
    @NotNull
    public abstract ViewModel bindsIndexViewModel(@NotNull ContentViewModel contentViewModel);

}
