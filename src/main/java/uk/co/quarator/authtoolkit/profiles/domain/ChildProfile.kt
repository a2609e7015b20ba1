/*
 * Child profile variant, identified by profile id and display name.
 */
package uk.co.quarator.authtoolkit.profiles.domain

data class ChildProfile(val profileId: String, val displayName: String): Profile()
