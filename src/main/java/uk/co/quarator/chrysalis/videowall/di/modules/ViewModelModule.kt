/*
 * Adds the video wall's view model to Dagger's multibound map of ViewModel bindings, keyed by its
 * class.
 */
package uk.co.quarator.chrysalis.videowall.di.modules

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallViewModel

@Module
internal interface ViewModelModule {
    /**
     * A second entry with this key in the same component would fail Dagger's duplicate-key check.
     */
    @Binds @IntoMap @ViewModelKey(ChrysalisVideoWallViewModel::class)
    fun bindChrysalisVideoWallViewModel(viewModel: ChrysalisVideoWallViewModel): ViewModel
}
