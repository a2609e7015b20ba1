/*
 * Fetches IDCTA configuration, blocking or not, and exposes the last known endpoint groups; it is
 * also a Flagpole.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

import uk.co.quarator.authtoolkit.Flagpole;

public interface IdctaConfigRepo extends Flagpole {
    IdctaConfig blockingRequestIdctaConfig();

    IdctaEndpoints getLastKnownEndpoints();

    IdctaFederatedEndpoints getLastKnownFederatedEndpoints();

    IdctaNmaEndpoints getLastKnownNmaEndpoints();

    IdctaProfilesEndpoints getLastKnownProfilesEndpoints();

    void requestIdctaConfig();
}
