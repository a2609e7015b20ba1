/*
 * Closed set of profile actions, each a stateless singleton, so a when over them can be
 * exhaustive.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

sealed class ProfileCta {
    object OpenSettings : ProfileCta()
    object OpenToS : ProfileCta()
    object OpenPrivacy : ProfileCta()
    object SignOut : ProfileCta()
}
