/*
 * A callback passed into presentAuthFlow; it has a single onFailure method that takes no
 * arguments.
 */
package uk.co.quarator.authtoolkit.federatedFlow

interface FederatedFlowFailure {
    fun onFailure()
}
