package uk.co.quarator.chrysalis.discovery.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent

/**
 * The UK experience's bottom navigation graph (discovery, my news, profile, search ...), built on
 * the app's core component.
 */
@Component(dependencies = [CoreComponent::class])
interface DiscoveryComponent : AppComponent {

    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext
        ): DiscoveryComponent
    }
}
