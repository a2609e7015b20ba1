/*
 * Adds one ViewModel provider per class to a map keyed by ViewModelKey. Each entry is only
 * declared here; the view model's @Inject constructor or another binding supplies the instance.
 * Wherever this map is requested, all six entries must be buildable.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel
import uk.co.quarator.chrysalis.index.ui.IndexViewModel
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel

/**
 * The bottom navigation screens' view models, keyed by their class for the graph's
 * ViewModelFactory.
 */
@Module
internal interface ViewModelModule {
    @Binds @IntoMap @ViewModelKey(DiscoveryViewModel::class)
    fun bindDiscoveryViewModel(viewModel: DiscoveryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ListenViewModel::class)
    fun bindListenViewModel(viewModel: ListenViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(VideosViewModel::class)
    fun bindVideosViewModel(viewModel: VideosViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(TopicsViewModel::class)
    fun bindTopicsViewModel(viewModel: TopicsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(PopularViewModel::class)
    fun bindPopularViewModel(viewModel: PopularViewModel): ViewModel

    /**
     * IndexViewModel pairs with the IndexFragment that FragmentModule binds. The other five pair
     * with tab fragments bound in the two fragment modules.
     */
    @Binds @IntoMap @ViewModelKey(IndexViewModel::class)
    fun bindIndexViewModel(viewModel: IndexViewModel): ViewModel
}
