package uk.co.quarator.analytics.push_notifications.ui

/**
 * Registry keyed by the exact Class passed at registration. Lookups must use that same Class, not
 * a supertype.
 */
object DependencyLocator {
    private val dependencies = LinkedHashMap<Class<*>, Any>()

    /**
     * This class allows us to retrieve and register dependencies to be injected at runtime.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> locateDependency(clazz: Class<T>): T {
        try {
            return ((dependencies[clazz] ?: throw ClassCastException("Dependency $clazz not found!")) as T)
        } catch (e: ClassCastException) {
            throw ClassCastException("Dependency $clazz not found!")
        }
    }

    /**
     * Registering a second value under the same Class replaces the first.
     */
    fun addDependency(dependency: Pair<Class<*>, Any>) {
        dependencies[dependency.first] = dependency.second
    }
}
