package uk.co.quarator.rubik.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Factory to facilitate the injection and creation of view models.
 *
 * @param viewModelsMap a collection of Providers bound to their corresponding View Model
 */
class ViewModelFactory

@Inject constructor(
    @RubikViewModel
    private val viewModelsMap: Map<Class<out ViewModel>,
        @JvmSuppressWildcards
        Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup matches the exact class key only, so a subclass or unbound class is not found
        // and throws rather than returning null.
        val viewModelProvider = viewModelsMap[modelClass]
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        // This cast relies on each map entry's provider producing an instance of its own key
        // class.
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
