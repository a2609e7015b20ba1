package uk.co.quarator.chrysalis.settings.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity

/**
 * The settings screens' graph, built on the app's core component.
 */
@Component(dependencies = [CoreComponent::class])
interface SettingsComponent {
    fun inject(settingsActivity: SettingsActivity)

    fun inject(licencesActivity: LicencesActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): SettingsComponent
    }
}

/** Injects the activity from a new settings graph on the app's core component. */
fun inject(activity: SettingsActivity) =
    DaggerSettingsComponent.factory().create(activity.provideCoreComponent()).inject(activity)

/** Injects the activity from a new settings graph on the app's core component. */
fun inject(activity: LicencesActivity) =
    DaggerSettingsComponent.factory().create(activity.provideCoreComponent()).inject(activity)
