package uk.co.quarator.chrysalis.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds view models from the providers bound with [ViewModelKey].
 *
 * @param viewModelsMap a collection of Providers bound to their corresponding View Model
 */
class ViewModelFactory @Inject constructor(
    private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class key is found; an unbound class throws.
        val viewModelProvider = viewModelsMap[modelClass]
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
