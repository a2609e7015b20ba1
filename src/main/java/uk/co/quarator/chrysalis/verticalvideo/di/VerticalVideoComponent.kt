package uk.co.quarator.chrysalis.verticalvideo.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragment
import uk.co.quarator.chrysalis.verticalvideo.viewmodel.VerticalVideoViewModel

/** The vertical video fragment and its view model, keyed by their classes. */
@Module(includes = [UseCaseModule::class])
internal interface VerticalVideoModule {
    @Binds @IntoMap @FragmentKey(VerticalVideoFragment::class)
    fun bindVerticalVideoFragment(fragment: VerticalVideoFragment): Fragment

    @Binds @IntoMap @ViewModelKey(VerticalVideoViewModel::class)
    fun bindVerticalVideoViewModel(viewModel: VerticalVideoViewModel): ViewModel
}

/** The graph of the vertical video activity, built on the app's core component. */
@Component(dependencies = [CoreComponent::class], modules = [VerticalVideoModule::class])
interface VerticalVideoComponent {
    fun inject(activity: VerticalVideoActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): VerticalVideoComponent
    }
}

/** Injects the activity from a new vertical video graph on the app's core component. */
internal fun VerticalVideoActivity.inject() =
    DaggerVerticalVideoComponent.factory().create(provideCoreComponent()).inject(this)
