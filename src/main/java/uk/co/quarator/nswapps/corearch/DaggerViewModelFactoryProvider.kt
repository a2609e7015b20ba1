package uk.co.quarator.nswapps.corearch

import androidx.lifecycle.ViewModelProvider

/**
 * A fragment that hands its child fragments the factory of their view models.
 */
interface DaggerViewModelFactoryProvider {
    val viewModelFactory: ViewModelProvider.Factory
}
