/*
 * The contract for presenting the federated auth flow, given an EventConsumer through a setter and
 * a failure callback per call.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import uk.co.quarator.authtoolkit.EventConsumer

interface FederatedFlowPresenter {
    fun setEventConsumer(eventConsumer: EventConsumer)
    fun presentAuthFlow(federatedFlowCallback: FederatedFlowFailure)
}
