/*
 * Holds profile list and create URLs; only this module constructs it.
 */
package uk.co.quarator.authtoolkit.idctaConfig

data class IdctaProfilesEndpoints internal constructor(
    val profilesListUrl : String,
    val profilesCreateUrl : String
)
