/*
 * Holds the federated flow's presenter: set it, then read it back with getPresenter.
 */
package uk.co.quarator.authtoolkit.federatedFlow;

import uk.co.quarator.authtoolkit.startup.interfaces.FederatedFlowPresenter;

public interface FederatedFlowProvider {
    FederatedFlowPresenter getPresenter();

    void setFederatedFlowPresenter(FederatedFlowPresenter presenter);
}
