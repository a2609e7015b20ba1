/*
 * Lists Custom Tab packages; the default browser's package may be absent, hence nullable.
 */
package uk.co.quarator.authtoolkit.capability.interfaces

import uk.co.quarator.authtoolkit.domain.CustomTabPackage

interface CustomTabPackageProvider {
    fun getDefaultBrowserPackage(): CustomTabPackage?

    fun getPackages(): List<CustomTabPackage>
}
