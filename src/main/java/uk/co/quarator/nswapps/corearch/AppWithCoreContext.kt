package uk.co.quarator.nswapps.corearch

/**
 * An application whose shared graph may be ready only after start-up: it calls back with the
 * graph's view model factory once it is available (at once if it already is).
 */
interface AppWithCoreContext {
    fun getContextWhenAvailable(onAvailable: (DaggerViewModelFactoryProvider) -> Unit)
}
