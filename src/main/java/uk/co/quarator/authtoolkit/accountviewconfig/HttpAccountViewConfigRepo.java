/*
 * Holds the account view configuration. It starts from a default that is not dark and is replaced
 * when a fetch succeeds. refreshAccountViewConfig requests the endpoint named in the last known
 * app config, and BytesToAccountViewConfig parses the response as JSON, reading the theme field of
 * the object keyed by configKey. The success callback stores the parsed result. HTTP errors leave
 * the previous value in place.
 */
package uk.co.quarator.authtoolkit.accountviewconfig;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.quarator.authtoolkit.ConfigRepo;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;

public class HttpAccountViewConfigRepo implements AccountViewConfigRepo {

    private String configKey;
    private ConfigRepo configRepo;
    private BBCHttpClient httpClient;
    private AccountViewConfig lastKnownAccountViewConfig;

    public HttpAccountViewConfigRepo(String configKey, ConfigRepo configRepo, BBCHttpClient httpClient) {
        this.configKey = configKey;
        this.configRepo = configRepo;
        this.httpClient = httpClient;

        // Default returned until a refresh succeeds, so callers get a non-dark configuration
        // before any fetch.
        lastKnownAccountViewConfig = new AccountViewConfig() {
            @Override
            public Boolean isDark() {
                return false;
            }
        };
    }

    @Override
    public AccountViewConfig getLastKnownAccountViewConfig() {
        return lastKnownAccountViewConfig;
    }

    @Override
    public void refreshAccountViewConfig() {
        httpClient.sendRequest(
                BBCHttpRequestBuilder.to(configRepo.getLastKnownConfig().getAccountViewConfigEndpoint())
                        .withProcessor(new BytesToAccountViewConfig())
                        .build(),
                new BBCHttpClient.SuccessCallback<AccountViewConfig>() {
                    @Override
                    public void success(BBCHttpResponse<AccountViewConfig> response) {
                        lastKnownAccountViewConfig = response.responseObject;
                    }
                },
                new BBCHttpClient.ErrorCallback() {
                    @Override
                    public void error(BBCHttpClientError error) {
                        // errors are ignored
                    }
                }
        );
    }

    private class BytesToAccountViewConfig implements BBCHttpResponseProcessor<byte[], AccountViewConfig> {
        @Override
        public AccountViewConfig process(byte[] input) {
            try {
                JSONObject json = new JSONObject(new String(input));
                // Only the exact string "dark" counts as dark; "Dark" or any other theme gives
                // false. A missing configKey object or a missing theme field throws JSONException
                // and takes the fallback below.
                final Boolean isDark = json.getJSONObject(configKey).getString("theme").equals("dark");
                return new AccountViewConfig() {
                    @Override
                    public Boolean isDark() {
                        return isDark;
                    }
                };
            } catch (JSONException e) {
                // A parse failure returns the current value, so the success callback stores the
                // same configuration again rather than clearing it.
                return lastKnownAccountViewConfig;
            }
        }
    }
}
