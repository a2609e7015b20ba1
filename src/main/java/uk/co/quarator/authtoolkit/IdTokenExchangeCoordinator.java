/*
 * Asks the identity service to exchange the signed-in user's identity token, and delivers the
 * outcome to a TokenExchangeResultCallback. requestExchange builds the exchange URL from the last
 * known endpoints and URL-encoded query parameters. If the identity token's expiry has passed, it
 * first runs the TokenRefresher and sends from the refresher's success callback; otherwise it
 * sends straight away. sendWithIdToken attaches the current identity token as a header, and the
 * HTTP success and error callbacks forward the body or the error details. The callback is kept in
 * a field, so a later requestExchange changes where earlier requests still in flight report.
 */
package uk.co.quarator.authtoolkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.iDAuth.AuthManager;
import uk.co.quarator.iDAuth.NotAuthorizedException;

final class IdTokenExchangeCoordinator {
    private final IdctaConfigRepo configRepo;
    private final BBCHttpClient httpClient;
    /**
     * Read when a response arrives rather than captured per request; null is allowed and silences
     * the HTTP results.
     */
    private AuthToolkit.TokenExchangeResultCallback resultCallback;
    private AuthManager authManager;
    private TokenRefresher tokenRefresher;

    IdTokenExchangeCoordinator(BBCHttpClient httpClient, IdctaConfigRepo configRepo, AuthManager authManager, TokenRefresher tokenRefresher) {
        this.httpClient = httpClient;
        this.configRepo = configRepo;
        this.authManager = authManager;
        this.tokenRefresher = tokenRefresher;
    }

    private String appendState(@Nullable String state, String requestUrl) {
        if (state != null) {
            // Example: state "a b" appends "&state=a+b", since URLEncoder turns a space into a
            // plus sign.
            requestUrl += "&state=" + urlEncode(state);
        }
        return requestUrl;
    }

    @NonNull
    private BBCHttpClient.ErrorCallback errorCallback() {
        return new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError error) {
                if (resultCallback != null) {
                    // When the server answered, its HTTP status and body are reported; otherwise
                    // the client's own error code is reported with no body.
                    if (error.response != null) {
                        resultCallback.onError(error.response.responseCode, error.message, error.response.responseData);
                    } else {
                        resultCallback.onError(error.code, error.message, null);
                    }
                }
            }
        };
    }

    private String urlEncode(@NonNull String value) {
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return value;
    }

    private boolean isTokenExpired() {
        try {
            // Only an expiry strictly earlier than now counts as expired; a token expiring at this
            // very millisecond is sent without a refresh.
            return (authManager.getUser().getIdentityToken().getExpiryTime() < System.currentTimeMillis());
        } catch (NotAuthorizedException e) {
            // Not signed in: the method returns false, and sendWithIdToken then reports the error
            // with code 0.
        }
        return false;
    }

    private void sendWithIdToken(String requestUrl) {
        try {
            // The identity token is read from the AuthManager here, at send time. On the refresh
            // path this happens after the refresh has succeeded.
            BBCHttpRequest request = BBCHttpRequestBuilder.to(requestUrl)
                    .withHeader("bbc-identity-token", authManager.getUser().getIdentityToken().getTokenValue())
                    .build();

            httpClient.sendRequest(request, successCallback(), errorCallback());
        } catch (NotAuthorizedException e) {
            if (resultCallback != null) {
                resultCallback.onError(0, e.getMessage(), null);
            }
        }
    }

    @NonNull
    private BBCHttpClient.SuccessCallback successCallback() {
        return new BBCHttpClient.SuccessCallback() {
            @Override
            public void success(BBCHttpResponse response) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(response.responseData);
                }
            }
        };
    }

    void requestExchange(@NonNull String clientId,
                         @NonNull String redirectUri,
                         @NonNull String nonce,
                         @Nullable String state,
                         @Nullable AuthToolkit.TokenExchangeResultCallback resultCallback) {
        this.resultCallback = resultCallback;

        String requestUrl = appendState(state,
                configRepo.getLastKnownEndpoints().getIdTokenExchangeUrl() +
                        "?clientId=" + urlEncode(clientId) +
                        "&redirectUri=" + urlEncode(redirectUri) +
                        "&nonce=" + urlEncode(nonce) +
                        "&responseMode=query"
        );

        if (isTokenExpired()) {

            TokenRefresher.Success successCallback = new TokenRefresher.Success() {
                @Override
                public void success() {
                    sendWithIdToken(requestUrl);
                }
            };

            TokenRefresher.Failure failureCallback = new TokenRefresher.Failure() {
                @Override
                public void fail(String message) {
                    // This resolves to the resultCallback parameter, not the field. A refresh
                    // failure therefore goes to the caller of this particular requestExchange.
                    if (resultCallback != null) {
                        resultCallback.onError(0, message, null);
                    }
                }
            };

            // Sending waits for the refresh to finish; if the refresh fails, no exchange request
            // is sent.
            tokenRefresher.refreshToken(successCallback, failureCallback);
        } else {
            sendWithIdToken(requestUrl);
        }
    }
}
