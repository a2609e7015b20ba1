/*
 * Pairs a capability status with the browser package found, if any.
 */
package uk.co.quarator.authtoolkit.capability

import uk.co.quarator.authtoolkit.domain.CustomTabPackage

data class CustomTabCapability(val capabilityStatus: CustomTabCapabilityStatus, val discoveredPackage: CustomTabPackage?)
