package uk.co.quarator.chrysalis.onboarding.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity

/**
 * The onboarding screen's graph, built on the app's core component.
 */
@Component(dependencies = [CoreComponent::class], modules = [NotificationsPermissionStatusModule::class])
interface OnboardingComponent {
    fun inject(activity: OnboardingActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): OnboardingComponent
    }
}

/** Injects the activity from a new onboarding graph on the app's core component. */
fun inject(activity: OnboardingActivity) =
    DaggerOnboardingComponent.factory().create(activity.provideCoreComponent()).inject(activity)
