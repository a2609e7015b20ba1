package uk.co.quarator.chrysalis.index.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule
import uk.co.quarator.chrysalis.index.di.modules.UkIndexModule
import uk.co.quarator.chrysalis.index.di.modules.WSIndexModule
import uk.co.quarator.chrysalis.index.ui.IndexActivity
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule

/** The graph of the index screen; the UK and World Service apps build it differently. */
interface IndexComponent {
    fun inject(indexActivity: IndexActivity)
}

/** The UK index: topic buttons follow through the user's My News follows. */
@Component(
    dependencies = [CoreComponent::class],
    modules = [UkIndexModule::class, IndexNavigationModule::class, MyNewsModule::class, FollowsManagerModule::class]
)
interface UKIndexComponent : IndexComponent {
    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent, @BindsInstance context: BottomNavContext): UKIndexComponent
    }
}

/** The World Service index: nothing can be followed. */
@Component(
    dependencies = [CoreComponent::class],
    modules = [WSIndexModule::class, IndexNavigationModule::class, NoOpFollowsManagerModule::class]
)
interface WSIndexComponent : IndexComponent {
    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent, @BindsInstance context: BottomNavContext): WSIndexComponent
    }
}

/** Injects the index activity from its own graph, built on first use. */
fun inject(activity: IndexActivity) = activity.component.inject(activity)
