/*
 * Reports the Custom Tab support available, as a CustomTabCapability value.
 */
package uk.co.quarator.authtoolkit.capability.interfaces

import uk.co.quarator.authtoolkit.capability.CustomTabCapability

interface CustomTabCapabilityChecker {
    fun checkCapability(): CustomTabCapability
}
