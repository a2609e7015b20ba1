/*
 * Declares the Dagger graph for the stand-alone search activity. It draws shared bindings from
 * CoreComponent and adds the search modules on top.
 */
package uk.co.quarator.chrysalis.search.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule
import uk.co.quarator.chrysalis.search.ui.SearchActivity

/**
 * The search screen opened as its own activity, built on the app's core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        SearchModule::class,
        ViewModelModule::class,
        SearchNavigationModule::class,
        RemoteResolverModule::class,
        AuthBBCHttpClientModule::class,
        SearchAuditSharedStatsModule::class
    ]
)
/**
 * No scope annotation, so each binding is created again at every injection.
 */
interface SearchComponent {

    fun inject(activity: SearchActivity)

    @Component.Factory
    interface Factory {
        // The BottomNavContext given here is the one SearchNavigationModule reads to choose
        // between in-graph and activity destinations.
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext
        ): SearchComponent
    }
}
