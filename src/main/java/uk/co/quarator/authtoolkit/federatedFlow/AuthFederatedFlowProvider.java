/*
 * Holds one federated-flow presenter passed in through the setter and hands it back from the
 * getter; until the setter runs, the getter returns null.
 */
package uk.co.quarator.authtoolkit.federatedFlow;

import uk.co.quarator.authtoolkit.startup.interfaces.FederatedFlowPresenter;

public class AuthFederatedFlowProvider implements FederatedFlowProvider {

    private FederatedFlowPresenter presenter;

    @Override
    public FederatedFlowPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setFederatedFlowPresenter(FederatedFlowPresenter presenter) {
        this.presenter = presenter;
    }
}
