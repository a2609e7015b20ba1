package uk.co.quarator.chrysalis.discovery.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity

/**
 * The splash sign-in screen's graph: its view model factory, built on the app's core component.
 */
@Component(dependencies = [CoreComponent::class], modules = [SplashViewModelModule::class])
interface SplashActivityComponent {
    fun inject(activity: SplashActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): SplashActivityComponent
    }
}
