/*
 * Saves each URL of an IdctaConfig as its own string entry in a Storage under fixed keys, with the
 * flagpole as a long and the source config URL, and rebuilds the endpoint groups from those
 * entries on read. The getters build objects from whatever the entries hold without checking them,
 * so callers use containsCompleteConfig first to know that all twelve URLs are present. Each key
 * must be spelled the same in its getter and in storeConfig, or a saved value would never be
 * found.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import uk.co.quarator.authtoolkit.Storage;

public class AndroidIdctaConfigStore implements IdctaConfigStore {
    /**
     * Only these four keys are constants; the rest are repeated as literals in a getter and in
     * storeConfig, and both copies must change together.
     */
    public static final String KEY_ACCESS_TOKEN_URL = "storage.access_token_url_key";
    public static final String KEY_PROFILES_CREATE_URL = "storage.profiles_create_url_key";
    @VisibleForTesting
    public static final String KEY_PROFILES_LIST_URL = "storage.profiles_list_url_key";
    public static final String KEY_SETTINGS_URL = "storage.settings_url_key";
    private final Storage storage;

    public AndroidIdctaConfigStore(Storage storage) {
        this.storage = storage;
    }

    private String getAccessTokenUrl() {
        return storage.getString(KEY_ACCESS_TOKEN_URL);
    }

    private String getFederatedAuthoriseUrl() {
        return storage.getString("storage.federated_authorise_url_key");
    }

    private String getFederatedCallbackUrl() {
        return storage.getString("storage.federated_callback_url_key");
    }

    private String getFederatedRegisterUrl() {
        return storage.getString("storage.federated_register_url_key");
    }

    private String getFederatedSigninUrl() {
        return storage.getString("storage.federated_signin_url_key");
    }

    private String getProfilesCreateUrl() {
        return storage.getString(KEY_PROFILES_CREATE_URL);
    }

    private String getProfilesListUrl() {
        return storage.getString(KEY_PROFILES_LIST_URL);
    }

    private String getRefreshUrl() {
        return storage.getString("storage.refresh_url_key");
    }

    private String getSettingsUrl() {
        return storage.getString(KEY_SETTINGS_URL);
    }

    private String getSigninUrl() {
        return storage.getString("storage.signin_url_key");
    }

    private String getSignoutUrl() {
        return storage.getString("storage.signout_url_key");
    }

    private String getUserDetailsUrl() {
        return storage.getString("storage.user_details_url_key");
    }

    private boolean isNonBlank(String value) {
        // Null and "" count as blank; whitespace such as " " counts as non-blank.
        return (value != null && value.length() > 0);
    }

    @Override
    public void clearConfig() {
        // Calls clear on the whole Storage object rather than removing these keys one by one.
        storage.clear();
    }

    @Override
    public boolean containsCompleteConfig() {
        // True only when all twelve URL entries are non-blank; the flagpole and the config
        // endpoint URL are not checked. Evaluation stops at the first blank entry.
        return isNonBlank(getSigninUrl()) &&
                isNonBlank(getSignoutUrl()) &&
                isNonBlank(getRefreshUrl()) &&
                isNonBlank(getUserDetailsUrl()) &&
                isNonBlank(getFederatedSigninUrl()) &&
                isNonBlank(getFederatedRegisterUrl()) &&
                isNonBlank(getFederatedCallbackUrl()) &&
                isNonBlank(getFederatedAuthoriseUrl()) &&
                isNonBlank(getProfilesListUrl()) &&
                isNonBlank(getProfilesCreateUrl()) &&
                isNonBlank(getSettingsUrl()) &&
                isNonBlank(getAccessTokenUrl());
    }

    @NonNull
    @Override
    public IdctaEndpoints getEndpoints() {
        return new IdctaEndpoints(getSettingsUrl(), getAccessTokenUrl());
    }

    @NonNull
    @Override
    public IdctaFederatedEndpoints getFederatedEndpoints() {
        return new IdctaFederatedEndpoints(getFederatedSigninUrl(), getFederatedRegisterUrl(), getFederatedCallbackUrl(), getFederatedAuthoriseUrl());
    }

    @Override
    public int getFlagpole() {
        // Saved from an int as a long, so the cast back returns the same value.
        return (int) storage.getLong("storage.flagpole_key");
    }

    @Override
    public String getIdctaConfigEndpointUrl() {
        // readStoredConfig in the repo compares this against the current config URL before
        // trusting the other entries.
        return storage.getString("storage.config_endpoint_url_key");
    }

    @NonNull
    @Override
    public IdctaNmaEndpoints getNmaEndpoints() {
        return new IdctaNmaEndpoints(getSigninUrl(), getSignoutUrl(), getRefreshUrl(), getUserDetailsUrl());
    }

    @NonNull
    @Override
    public IdctaProfilesEndpoints getProfilesEndpoints() {
        return new IdctaProfilesEndpoints(getProfilesListUrl(), getProfilesCreateUrl());
    }

    @Override
    public void storeConfig(IdctaConfig config) {
        // The config and each of its endpoint groups must be non-null. Entries are written one at
        // a time, with no step that makes them all land together.
        storage.setString("storage.signin_url_key", config.getNmaEndpoints().getSignInUrl());
        storage.setString("storage.signout_url_key", config.getNmaEndpoints().getSignOutUrl());
        storage.setString("storage.refresh_url_key", config.getNmaEndpoints().getRefreshUrl());
        storage.setString("storage.user_details_url_key", config.getNmaEndpoints().getUserDetailsUrl());

        storage.setLong("storage.flagpole_key", config.getFlagpole());

        storage.setString("storage.config_endpoint_url_key", config.getIdctaConfigEndpointUrl());

        storage.setString("storage.federated_signin_url_key", config.getFederatedEndpoints().getSignInEndpoint());
        storage.setString("storage.federated_register_url_key", config.getFederatedEndpoints().getRegisterEndpoint());
        storage.setString("storage.federated_callback_url_key", config.getFederatedEndpoints().getCallbackEndpoint());
        storage.setString("storage.federated_authorise_url_key", config.getFederatedEndpoints().getAuthoriseEndpoint());

        storage.setString("storage.profiles_list_url_key", config.getProfilesEndpoints().getProfilesListUrl());
        storage.setString("storage.profiles_create_url_key", config.getProfilesEndpoints().getProfilesCreateUrl());

        storage.setString("storage.settings_url_key", config.getEndpoints().getSettingsUrl());
        storage.setString("storage.access_token_url_key", config.getEndpoints().getAccessTokenUrl());
    }
}
