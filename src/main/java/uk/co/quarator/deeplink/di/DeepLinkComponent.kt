package uk.co.quarator.deeplink.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.deeplink.di.modules.NavigationModule
import uk.co.quarator.deeplink.ui.DeepLinkActivity

/**
 * The deep link screen's graph, built on the app's core component.
 */
@Component(dependencies = [CoreComponent::class], modules = [RemoteResolverModule::class, NavigationModule::class])
internal interface DeepLinkComponent {
    fun inject(deepLinkActivity: DeepLinkActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): DeepLinkComponent
    }
}

/** Injects the activity from a new deep link graph on the app's core component. */
internal fun DeepLinkActivity.inject() =
    DaggerDeepLinkComponent.factory().create(provideCoreComponent()).inject(this)
