/*
 * Answers whether the app's links are verified, as one yes-or-no check.
 */
package uk.co.quarator.authtoolkit.capability.interfaces

interface AppLinkVerifier {
    fun appLinksVerified(): Boolean
}
