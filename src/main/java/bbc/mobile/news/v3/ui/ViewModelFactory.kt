/*
 * Supplies view models to a ViewModelProvider by looking up the requested class in an injected map
 * and asking its provider for an instance.
 */
package bbc.mobile.news.v3.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class as key, so an unregistered class throws.
        val viewModel: Provider<ViewModel> = viewModelsMap[modelClass]
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return viewModel.get() as T
    }

}
