/*
 * Adds three view models to a map keyed by their class under the RubikViewModel qualifier, so a
 * factory reading that map can create any of them given its class.
 */
package bbc.mobile.news.videowall.di;

import androidx.lifecycle.ViewModel;

import bbc.mobile.news.videowall.ui.VideoWallSMPViewModel;
import bbc.mobile.news.videowall.ui.VideoWallViewModel;
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.di.RubikViewModel;
import uk.co.quarator.rubik.di.ViewModelKey;

@dagger.Module
public abstract class VideoWallViewModelModule {

    /**
     * Each ViewModelKey must be unique within the map; binding the same class twice fails graph
     * validation.
     */
    @ViewModelKey(VideoWallViewModel.class)
    @IntoMap
    @RubikViewModel
    @Binds
    @NotNull
    public abstract ViewModel bindsVideoWallViewModel(@NotNull VideoWallViewModel videoWallViewModel);

    @ViewModelKey(StateManagingViewModel.class)
    @IntoMap
    @RubikViewModel
    @Binds
    @NotNull
    public abstract ViewModel bindsStateManagingViewModel(@NotNull StateManagingViewModel stateManagingViewModel);

    @ViewModelKey(VideoWallSMPViewModel.class)
    @IntoMap
    @RubikViewModel
    @Binds
    @NotNull
    public abstract ViewModel bindsVideoWallSMPViewModel(@NotNull VideoWallSMPViewModel videoWallSMPViewModel);
}
