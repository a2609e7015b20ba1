package uk.co.quarator.chrysalis.videowall.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.videowall.di.modules.VideowallModule
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity

/** The graph of the video wall activity (its fragment, view model and player), built on the app's core component. */
@ActivityScope
@Component(dependencies = [CoreComponent::class], modules = [VideowallModule::class])
interface VideowallComponent {
    fun inject(activity: ChrysalisVideoWallActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): VideowallComponent
    }
}

/** Injects the activity from its own component. */
internal fun ChrysalisVideoWallActivity.inject() = component.inject(this)
