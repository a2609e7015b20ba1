/*
 * Contributes view models to a Dagger multibound map keyed by their class and builds a
 * ViewModelFactory over that map. Each @IntoMap method returns the instance Dagger injects into
 * it, so the map holds Providers that construct through each view model's own binding.
 * EditMyTopicsViewModel is constructed in providesEditMyTopicsViewModel, and the other two rely on
 * bindings outside this module. The factory carries a name, so consumers must request it with the
 * "EditMyTopicsViewModelFactory" qualifier.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel
import uk.co.quarator.rubik.di.ViewModelKey

@Module
object MyNewsViewModelModule {

    /**
     * The map entry is keyed by EditMyTopicsViewModel::class, so the factory resolves this class
     * to the instance built by providesEditMyTopicsViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(EditMyTopicsViewModel::class)
    fun providesEditMyTopicsViewModelMap(
        viewModel: EditMyTopicsViewModel
    ): ViewModel {
        return viewModel
    }

    /**
     * The follow provider (named "FOLLOWING"), UAS service, search provider and Resources come
     * from MyNewsModule, which includes this module. Without those bindings in the graph this
     * provider cannot resolve.
     */
    @Provides
    fun providesEditMyTopicsViewModel(
        @Named("FOLLOWING") followProvider: EditMyTopicsFollowProvider,
        uasService: UASService,
        followsStateManager: FollowsStateManager,
        searchProvider: SearchProvider,
        combineDataSourceService: CombineDataSourceService,
        viewPagerFragmentProvider: EditMyTopicsPagerFragmentProvider,
        resources: Resources
    ): EditMyTopicsViewModel {
        return EditMyTopicsViewModel(
            followProvider,
            uasService,
            followsStateManager,
            searchProvider,
            combineDataSourceService,
            viewPagerFragmentProvider,
            resources
        )
    }

    @Provides
    @Reusable
    @Named("EditMyTopicsViewModelFactory")
    fun providesEditMyTopicsViewModelFactory(
        viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory =
        ViewModelFactory(viewModelMap)

    /**
     * Registers MyNewsViewModel under its own class key, which allows the factory to create it.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MyNewsViewModel::class)
    fun providesMyNewsViewModelMap(
        viewModel: MyNewsViewModel
    ): ViewModel {
        return viewModel
    }

    /**
     * Registers MyTopicsCarouselViewModel under its own class key in the same map.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MyTopicsCarouselViewModel::class)
    fun providesMyTopicsCarouselViewModelMap(
        viewModel: MyTopicsCarouselViewModel
    ): ViewModel {
        return viewModel
    }
}
