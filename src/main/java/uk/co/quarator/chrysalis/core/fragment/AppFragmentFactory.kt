package uk.co.quarator.chrysalis.core.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds fragments from the providers bound to their classes, so that fragments with constructor
 * parameters can be recreated by the fragment manager. Classes without a binding are built by
 * their no-argument constructor.
 *
 * @param fragmentsMap the Providers bound to their corresponding Fragment class
 */
class AppFragmentFactory @Inject constructor(
    private val fragmentsMap: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        return fragmentsMap[fragmentClass]?.get() ?: super.instantiate(classLoader, className)
    }
}
