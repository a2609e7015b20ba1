package uk.co.quarator.chrysalis.gallery.di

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
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel

/** The gallery fragment and its view model, keyed by their classes. */
@Module
internal interface GalleryModule {
    @Binds @IntoMap @FragmentKey(GalleryFragment::class)
    fun bindGalleryFragment(fragment: GalleryFragment): Fragment

    @Binds @IntoMap @ViewModelKey(GalleryViewModel::class)
    fun bindGalleryViewModel(viewModel: GalleryViewModel): ViewModel
}

/** The graph of the gallery activity, built on the app's core component. */
@Component(dependencies = [CoreComponent::class], modules = [GalleryModule::class])
interface GalleryComponent {
    fun inject(activity: GalleryActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): GalleryComponent
    }
}

/** Injects the activity from a new gallery graph on the app's core component. */
internal fun GalleryActivity.inject() = DaggerGalleryComponent.factory().create(provideCoreComponent()).inject(this)
