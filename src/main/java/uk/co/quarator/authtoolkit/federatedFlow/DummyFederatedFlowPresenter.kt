/*
 * A FederatedFlowPresenter that does nothing: both methods ignore their arguments, so onFailure is
 * never called.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import uk.co.quarator.authtoolkit.EventConsumer

class DummyFederatedFlowPresenter : FederatedFlowPresenter {
    override fun setEventConsumer(eventConsumer: EventConsumer) {

    }

    override fun presentAuthFlow(federatedFlowCallback: FederatedFlowFailure) {
    }
}
