package uk.co.quarator.news.pushui

import kotlin.jvm.JvmStatic

/**
 * A minimal locator for dependencies supplied by the host application, keyed by their class.
 */
@Suppress("UNCHECKED_CAST" , "TooGenericExceptionCaught")
object DependencyLocator {

    /**
     * Keyed by the exact class passed in, so a subclass or interface key does not match.
     */
    private val dependencies = mutableMapOf<Class<out Any>, Any>()

    @JvmStatic
    fun <T> locateDependency(clazz: Class<T>): T =
        try {
            (dependencies[clazz] ?: throw ClassCastException("Dependency $clazz not found!")) as T
        } catch (cce: ClassCastException) {
            throw ClassCastException("Dependency $clazz not found!")
        }

    fun addDependency(dependency: Pair<Class<out Any>, Any>) {
        // Adding the same class again replaces the earlier instance.
        dependencies[dependency.first] = dependency.second
    }
}
