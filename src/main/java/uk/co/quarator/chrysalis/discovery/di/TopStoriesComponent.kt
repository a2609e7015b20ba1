package uk.co.quarator.chrysalis.discovery.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent

/**
 * The other editions' bottom navigation graph (top stories, listen, videos, topics, popular), built
 * on the app's core component.
 */
@Component(dependencies = [CoreComponent::class])
interface TopStoriesComponent : AppComponent {

    @Component.Factory
    interface Factory {
        fun create(
            component: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext
        ): TopStoriesComponent
    }
}
