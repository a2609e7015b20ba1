/*
 * Puts SearchViewModel into a class-keyed provider map under the "Search" qualifier and hands that
 * map to a ViewModelFactory. The shared qualifier keeps this map apart from other unqualified or
 * differently named ViewModel maps in the graph.
 */
package uk.co.quarator.chrysalis.search.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.search.ui.SearchViewModel

@Module
internal object ViewModelModule {

    @Provides
    @Reusable
    @Named("Search")
    fun providesSearchViewModelFactory(
        @Named("Search") viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModelMap)

    @Provides
    @IntoMap
    @Named("Search")
    @ViewModelKey(SearchViewModel::class)
    fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel = viewModel
}
