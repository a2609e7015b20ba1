/*
 * Registers SplashViewModel in a view-model provider map qualified as "Splash" and builds a
 * ViewModelFactory from that map. The shared @Named qualifier on both the entry and the factory
 * parameter keeps this map apart from other view-model maps.
 */
package uk.co.quarator.chrysalis.discovery.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashViewModel

@Module
object SplashViewModelModule {

    @Provides
    @Reusable
    @Named("Splash")
    fun providesSplashViewModelFactory(
            @Named("Splash") viewModelMap: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
    ): ViewModelFactory {
        return ViewModelFactory(viewModelMap)
    }

    @Provides
    @IntoMap
    @Named("Splash")
    @ViewModelKey(SplashViewModel::class)
    fun providesViewModelMap(viewModel: SplashViewModel): ViewModel {
        return viewModel
    }
}
