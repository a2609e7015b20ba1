/*
 * Gives the active profile's identifier string its own distinct type.
 */
package uk.co.quarator.authtoolkit.profiles.domain

data class ActiveProfileId(val value: String)
