/*
 * Persists an IdctaConfig and reads its parts back; containsCompleteConfig reports whether stored
 * data is whole, and clearConfig removes it.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

public interface IdctaConfigStore {
    void clearConfig();

    boolean containsCompleteConfig();

    IdctaEndpoints getEndpoints();

    IdctaFederatedEndpoints getFederatedEndpoints();

    IdctaNmaEndpoints getNmaEndpoints();

    IdctaProfilesEndpoints getProfilesEndpoints();

    int getFlagpole();

    String getIdctaConfigEndpointUrl();

    void storeConfig(IdctaConfig config);
}
