/*
 * Sealed base of the profile variants, which lets when expressions over them be exhaustive.
 */
package uk.co.quarator.authtoolkit.profiles.domain

sealed class Profile
