/*
 * Fetches the IDCTA config over HTTP, parses its JSON into an AndroidIdctaConfig and saves it in
 * the store, falling back to the stored config when the request fails and to
 * AndroidIdctaConfig.defaultConfig when nothing usable is stored. The constructor loads any stored
 * config, so the getLastKnown getters answer before any request. requestIdctaConfig works
 * asynchronously and then runs the green or red callback by flagpole; blockingRequestIdctaConfig
 * waits for the same request and runs neither callback.
 */
package uk.co.quarator.authtoolkit.idctaConfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.iDAuth.InternalAuthConfig;

public class AndroidIdctaConfigRepo implements IdctaConfigRepo {
    private IdctaConfigStore store;
    /**
     * Last config fetched or read from the store; null when neither gave one, in which case
     * getCurrentConfig substitutes defaults.
     */
    private IdctaConfig config;
    private InternalAuthConfig authConfig;

    /**
     * Set through onGreen and onRed; run only by dispatchFlagpoleCallback after an asynchronous
     * request, and each may be null.
     */
    private Runnable greenCallback;
    private Runnable redCallback;

    private BBCHttpClient client;
    /**
     * Replaced by each new request, so it refers only to the most recent one.
     */
    private BBCHttpRequest<IdctaConfig> pendingRequest;

    public AndroidIdctaConfigRepo(IdctaConfigStore store, BBCHttpClient client, InternalAuthConfig authConfig) {
        this.store = store;
        this.client = client;
        this.authConfig = authConfig;
        // readStoredConfig may clear the store here if the saved config came from a different
        // config URL.
        config = readStoredConfig();
    }

    private BBCHttpRequest<IdctaConfig> buildConfigRequest() {
        // The processor carries the same URL, so each parsed config records where it came from;
        // readStoredConfig later compares that against authConfig.
        return BBCHttpRequestBuilder.<IdctaConfig>to(authConfig.getIdctaConfigUrl())
                .withProcessor(new ConfigResponseProcessor(authConfig.getIdctaConfigUrl()))
                .build();
    }

    @Override
    public IdctaConfig blockingRequestIdctaConfig() {
        // The latch and one-element array let whichever callback fires hand its result to this
        // thread, which blocks until one of them counts down.
        final CountDownLatch latch = new CountDownLatch(1);
        final IdctaConfig[] results = new IdctaConfig[1];

        pendingRequest = buildConfigRequest();
        client.sendRequest(pendingRequest, new BBCHttpClient.SuccessCallback<IdctaConfig>() {
            @Override
            public void success(BBCHttpResponse<IdctaConfig> response) {
                IdctaConfig idctaConfig = response.responseObject;
                store.storeConfig(idctaConfig);
                results[0] = idctaConfig;
                latch.countDown();
            }
        }, new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError clientError) {
                // Result is the stored config, or null when the store holds none for this URL.
                IdctaConfig storedIdctaConfig = readStoredConfig();
                results[0] = storedIdctaConfig;
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns the config from before this call, leaving
            // config unchanged.
            Thread.currentThread().interrupt();
            return getCurrentConfig();
        }

        // If the request failed and nothing was stored, config becomes null here and
        // getCurrentConfig below returns the default.
        config = results[0];
        return getCurrentConfig();
    }

    @NonNull
    private IdctaConfig getCurrentConfig() {
        // The default is rebuilt on each call and not kept, so config stays null until a request
        // or the store supplies one.
        return (config != null) ? config : AndroidIdctaConfig.defaultConfig(authConfig.getIdctaConfigUrl());
    }

    @Override
    public IdctaEndpoints getLastKnownEndpoints() {
        return getCurrentConfig().getEndpoints();
    }

    @Override
    public IdctaFederatedEndpoints getLastKnownFederatedEndpoints() {
        return getCurrentConfig().getFederatedEndpoints();
    }

    @Override
    public int getLastKnownFlagpole() {
        return getCurrentConfig().getFlagpole();
    }

    @Override
    public IdctaNmaEndpoints getLastKnownNmaEndpoints() {
        return getCurrentConfig().getNmaEndpoints();
    }

    @Override
    public IdctaProfilesEndpoints getLastKnownProfilesEndpoints() {
        return getCurrentConfig().getProfilesEndpoints();
    }

    @Override
    public void onGreen(@Nullable Runnable onGreen) {
        greenCallback = onGreen;
    }

    @Override
    public void onRed(@Nullable Runnable onRed) {
        redCallback = onRed;
    }

    @Override
    public void requestFlagpole() {
        requestIdctaConfig();
    }

    @Override
    public int blockingRequestFlagpole() {
        IdctaConfig idctaConfig = blockingRequestIdctaConfig();
        // A fetched config gives 1 for "RED" and 0 otherwise; a stored or default config always
        // gives 0.
        return idctaConfig.getFlagpole();
    }

    @Override
    public void requestIdctaConfig() {
        pendingRequest = buildConfigRequest();

        client.sendRequest(pendingRequest, new BBCHttpClient.SuccessCallback<IdctaConfig>() {
                    @Override
                    public void success(BBCHttpResponse<IdctaConfig> response) {
                        // The new config is kept in memory and saved before the callback runs, so
                        // the callback sees it through the getters.
                        config = response.responseObject;
                        store.storeConfig(config);
                        dispatchFlagpoleCallback();
                    }
                },
                new BBCHttpClient.ErrorCallback() {
                    @Override
                    public void error(BBCHttpClientError clientError) {
                        // On failure the in-memory config is replaced by the stored one, or by
                        // null, which makes the getters return defaults.
                        config = readStoredConfig();
                        dispatchFlagpoleCallback();
                    }
                });
    }

    private IdctaConfig readStoredConfig() {
        // Example: if the store holds a config saved from URL "A" while authConfig now gives "B",
        // the store is cleared and null is returned.
        if (store.containsCompleteConfig()) {
            if (authConfig.getIdctaConfigUrl().equals(store.getIdctaConfigEndpointUrl())) {
                // Flagpole is passed as 0, so a config read back from storage counts as green
                // whatever flagpole was saved.
                return new AndroidIdctaConfig(
                        store.getNmaEndpoints(),
                        store.getFederatedEndpoints(),
                        store.getProfilesEndpoints(),
                        store.getEndpoints(),
                        0,
                        store.getIdctaConfigEndpointUrl());
            } else {
                // Stored config belongs to a different endpoint url; discard it.
                store.clearConfig();
            }
        }
        return null;
    }

    private void dispatchFlagpoleCallback() {
        // Example: a fetched "RED" config has flagpole 1 and runs the red callback; any other
        // case, including stored and default configs, runs the green one. A null callback is
        // skipped.
        if (getCurrentConfig().getFlagpole() == 0) {
            if (greenCallback != null) {
                greenCallback.run();
            }
        } else {
            if (redCallback != null) {
                redCallback.run();
            }
        }
    }

    private class ConfigResponseProcessor implements BBCHttpResponseProcessor<byte[], IdctaConfig> {

        private String idctaConfigUrl;

        ConfigResponseProcessor(String idctaConfigEndpointUrl) {
            this.idctaConfigUrl = idctaConfigEndpointUrl;
        }

        @NonNull
        private IdctaConfig parseConfig(byte[] bytes) throws JSONException {
            // Decodes the bytes with the platform default charset.
            String configString = new String(bytes);
            JSONObject config = new JSONObject(configString);

            // getJSONObject and getString throw JSONException when a key is missing or of the
            // wrong type, which process turns into a ResponseProcessorException; every field below
            // is therefore required.
            JSONObject nmaEndpoints = config.getJSONObject("nma");
            String signInUrl = nmaEndpoints.getString("signin_url");
            String signOutUrl = nmaEndpoints.getString("signout_url");
            String refreshUrl = nmaEndpoints.getString("refresh_url");
            String userDetailsUrl = nmaEndpoints.getString("user_details_url");

            JSONObject federatedEndpoints = config.getJSONObject("federated");
            String signInUrlFederated = federatedEndpoints.getString("signInUrl");
            String registerUrlFederated = federatedEndpoints.getString("registerUrl");
            String callbackUrlFederated = federatedEndpoints.getString("callbackUrl");
            String authoriseUrlFederated = federatedEndpoints.getString("authoriseUrl");

            JSONObject profilesEndpoints = config.getJSONObject("profiles");
            String profilesListUrl = profilesEndpoints.getString("list");
            String profilesCreateUrl = profilesEndpoints.getString("create");

            String flagpoleString = config.getString("id-availability");
            // Case-insensitive: "red" or "Red" give 1; "GREEN" or any other text gives 0.
            int flagpole = (flagpoleString.equalsIgnoreCase("RED")) ? 1 : 0;

            String settingsUrl = config.getString("settings_url");
            String accessTokenUrl = config.getString("accessTokenUrl");

            return new AndroidIdctaConfig(
                    new IdctaNmaEndpoints(signInUrl, signOutUrl, refreshUrl, userDetailsUrl),
                    new IdctaFederatedEndpoints(signInUrlFederated, registerUrlFederated, callbackUrlFederated, authoriseUrlFederated),
                    new IdctaProfilesEndpoints(profilesListUrl, profilesCreateUrl),
                    new IdctaEndpoints(settingsUrl, accessTokenUrl),
                    flagpole,
                    idctaConfigUrl);
        }

        @Override
        public IdctaConfig process(byte[] data) throws ResponseProcessorException {
            try {
                return parseConfig(data);
            } catch (JSONException jsonException) {
                throw new ResponseProcessorException("Error while parsing IDCTA config response.", jsonException);
            }
        }
    }
}
