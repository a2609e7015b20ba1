/*
 * Declares the DI graph for the My News feature. It takes what it needs from CoreComponent plus
 * the two My News modules. Its factory binds the BottomNavContext given at creation so that the
 * modules can inject it.
 */
package uk.co.quarator.chrysalis.mynews.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsNavigationModule
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity

/**
 * The My News screens and the topic editor, built on the app's core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [MyNewsModule::class, MyNewsNavigationModule::class]
)
interface MyNewsComponent {

    fun inject(target: EditMyNewsActivity)

    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext
        ): MyNewsComponent
    }
}
