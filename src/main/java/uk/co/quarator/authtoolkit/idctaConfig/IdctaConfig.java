/*
 * A fetched IDCTA configuration: four endpoint groups, a flagpole value and its endpoint URL.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

public interface IdctaConfig {
    IdctaEndpoints getEndpoints();

    IdctaFederatedEndpoints getFederatedEndpoints();

    IdctaNmaEndpoints getNmaEndpoints();

    IdctaProfilesEndpoints getProfilesEndpoints();

    int getFlagpole();

    String getIdctaConfigEndpointUrl();
}
