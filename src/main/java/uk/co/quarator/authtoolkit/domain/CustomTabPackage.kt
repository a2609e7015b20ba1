/*
 * Pairs a package name with an integer priority value.
 */
package uk.co.quarator.authtoolkit.domain

data class CustomTabPackage(
    val name: String,
    val priority: Int
)
