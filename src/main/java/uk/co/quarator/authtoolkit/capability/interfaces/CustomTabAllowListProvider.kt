/*
 * Supplies the Custom Tab package allow list and the fallback package.
 */
package uk.co.quarator.authtoolkit.capability.interfaces

interface CustomTabAllowListProvider {
    fun getAllowList(): List<String>

    fun getFallBackPackage(): String
}
