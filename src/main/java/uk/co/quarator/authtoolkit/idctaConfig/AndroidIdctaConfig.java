/*
 * Holds one set of identity endpoint groups, a flagpole number and the URL the config came from,
 * all set only by the constructor and read back unchanged through the getters. defaultConfig
 * builds a fallback instance from built-in URLs, choosing the domain suffix of the session
 * endpoints from the config URL it is given. Instances come either from that factory, from a
 * parsed server response or from values read back from storage.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

import androidx.annotation.NonNull;

public class AndroidIdctaConfig implements IdctaConfig {
    private IdctaEndpoints endpoints;
    /**
     * A server response sets this to 1 when its availability is "RED" and to 0 otherwise;
     * defaultConfig always passes 0.
     */
    private int flagpole;
    private String configEndpointUrl;
    private IdctaNmaEndpoints nmaEndpoints;
    private IdctaFederatedEndpoints federatedEndpoints;
    private IdctaProfilesEndpoints profilesEndpoints;

    public AndroidIdctaConfig(@NonNull IdctaNmaEndpoints nmaEndpoints,
                              @NonNull IdctaFederatedEndpoints federatedEndpoints,
                              @NonNull IdctaProfilesEndpoints profilesEndpoints,
                              @NonNull IdctaEndpoints endpoints,
                              int flagpole,
                              String configEndpointUrl) {
        this.nmaEndpoints = nmaEndpoints;
        this.federatedEndpoints = federatedEndpoints;
        this.profilesEndpoints = profilesEndpoints;
        this.endpoints = endpoints;
        this.flagpole = flagpole;
        this.configEndpointUrl = configEndpointUrl;
    }

    /**
     * defaultConfig stores this literal rather than the URL it was given, so a default config's
     * getIdctaConfigEndpointUrl never equals the requested config URL.
     */
    private static String DEFAULT_CONFIG_ENDPOINT_URL = "DEFAULT_CONFIG_ENDPOINT_URL";

    @NonNull
    private static String domainSuffix(String url) {
        return url.contains(".com") ? ".com" : ".co.uk";
    }

    public static IdctaConfig defaultConfig(String idctaConfigEndpointUrl) {
        // Only the four NMA session URLs take this suffix; the federated, profiles and general
        // endpoints below are fixed whatever the suffix.
        String suffix = domainSuffix(idctaConfigEndpointUrl);

        // NMA endpoints
        final IdctaNmaEndpoints nmaEndpoints = new IdctaNmaEndpoints(
                String.format("https://session.xyz%s.example/session", suffix),
                String.format("https://session.xyz%s.example/session/nma-signout", suffix),
                String.format("https://session.xyz%s.example/session/tokens", suffix),
                String.format("https://session.xyz%s.example/session/user-details", suffix));

        // Federated endpoints
        final IdctaFederatedEndpoints federatedEndpoints = new IdctaFederatedEndpoints(
                "https://account.xyz.com.example/signin/federated",
                "https://account.xyz.com.example/register/federated",
                "https://session.xyz.co.uk.example/session/callback/federated",
                "https://account.xyz.com.example/signin/federated/authorise");

        // Profiles endpoints
        final IdctaProfilesEndpoints profilesEndpoints = new IdctaProfilesEndpoints(
                "https://session.xyz.com.example/session/profiles",
                "https://account.xyz.com.example/register/details/profile");

        final IdctaEndpoints endpoints = new IdctaEndpoints(
                "https://account.xyz.com.example/account/settings",
                "https://account.xyz.com.example/external/v3/user/access_token");

        // Flagpole 0 makes the fallback config count as green wherever flagpole 0 is treated that
        // way.
        return new AndroidIdctaConfig(nmaEndpoints, federatedEndpoints, profilesEndpoints, endpoints, 0, DEFAULT_CONFIG_ENDPOINT_URL);
    }

    @NonNull
    @Override
    public IdctaEndpoints getEndpoints() {
        return endpoints;
    }

    @NonNull
    @Override
    public IdctaFederatedEndpoints getFederatedEndpoints() {
        return federatedEndpoints;
    }

    @Override
    public int getFlagpole() {
        return flagpole;
    }

    @Override
    public String getIdctaConfigEndpointUrl() {
        return configEndpointUrl;
    }

    @NonNull
    @Override
    public IdctaNmaEndpoints getNmaEndpoints() {
        return nmaEndpoints;
    }

    @NonNull
    @Override
    public IdctaProfilesEndpoints getProfilesEndpoints() {
        return profilesEndpoints;
    }
}
