/*
 * Carries out each push server operation by handing it to RESTIntentService and routing the reply
 * back into BaseServerProxy's reporting methods. Every public operation builds a method, path and
 * payload and calls sendRequest. sendRequest packs these with the scheme, host, port, secret and
 * client key into an Intent, together with a ResultReceiver bound to the dispatcher's Handler.
 * When the service replies, the receiver calls that request's ResponseCallback, whose onSuccess
 * and onFailure pick the matching dispatch or notify method. The device id lives in localDeviceId,
 * set through setSenderId, and must be set before any operation except unregister.
 */
package io.boxcar.push.rest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;
import io.boxcar.push.util.RestResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceServerProxy extends BaseServerProxy {

    /**
     * Callback used to respond to server requests.
     */
    private interface ResponseCallback {

        /**
         * Response succeeded
         *
         * @param response Response object from the server
         */
        public void onSuccess(RestResponse response);

        /**
         * Response failed
         *
         * @param e Error object
         */
        public void onFailure(BXCServerException e);
    }

    /**
     * Takes the place of the inherited deviceId: the overrides below read and write only this
     * field, and every device path here uses it directly.
     */
    private String localDeviceId;

    public ServiceServerProxy(String scheme, String host, int port, String clientKey, String secret) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.clientKey = clientKey;
        this.secret = secret;
    }

    @Override
    public final String getDeviceId() {
        return localDeviceId;
    }

    @Override
    public final void setSenderId(String deviceId) {
        this.localDeviceId = deviceId;
    }

    @Override
    public final String getHost() {
        // Returns null instead of the host field; requests from this class carry the host in the
        // Intent, not through this getter.
        return null;
    }

    /**
     * Sends PUT /api/device_tokens/<encoded id> with the registration JSON as payload. Results go
     * to localCallback if one is given, otherwise to listeners.
     */
    @Override
    public final void registerDevice(Context context, final BXCRegistration registration, final CompletionCallback localCallback) throws BXCServerException {
        try {
            String path = "/api/device_tokens/" + URLEncoder.encode(localDeviceId, "utf-8");
            String entity = registration.toJSON().toString();
            sendRequest(context, "PUT", path, entity, new ResponseCallback() {
                @Override
                public void onSuccess(RestResponse response) {
                    dispatchRegistrationSuccess(registration, localCallback);
                }

                @Override
                public void onFailure(BXCServerException e) {
                    dispatchRegistrationFailure(registration, e, localCallback);
                }
            });
        } catch (JSONException e) {
            // JSON or encoding errors raised while building the request take the same failure
            // route as server errors, so they are reported and not thrown to the caller.
            dispatchRegistrationFailure(registration, e, localCallback);
        } catch (UnsupportedEncodingException e) {
            dispatchRegistrationFailure(registration, e, localCallback);
        }
    }

    /**
     * Sends DELETE /api/device_tokens/<encoded id> with an empty payload and reports the result
     * through the unregister methods.
     */
    @Override
    public final void sendSimpleRequest(Context context, final SimpleCallback localCallback) throws BXCServerException {
        try {
            String path = "/api/device_tokens/" + URLEncoder.encode(localDeviceId, "utf-8");
            String entity = "";
            sendRequest(context, "DELETE", path, entity, new ResponseCallback() {
                @Override
                public void onSuccess(RestResponse response) {
                    notifyUnregisterSuccess(localCallback);
                }

                @Override
                public void onFailure(BXCServerException e) {
                    notifyUnregisterFailure(e, localCallback);
                }
            });
        } catch (UnsupportedEncodingException e) {
            notifyUnregisterFailure(e, localCallback);
        }
    }

    /**
     * POSTs the track JSON to /api/receive/<encoded id>. Every outcome goes to the broadcaster,
     * since there is no local callback.
     */
    @Override
    public final void trackNotification(Context context, final BXCTrackNotification trackNotification) throws BXCServerException {
        try {
            String path = "/api/receive/" + URLEncoder.encode(localDeviceId, "utf-8");
            String entity = trackNotification.toJSON().toString();
            sendRequest(context, "POST", path, entity, new ResponseCallback() {
                @Override
                public void onSuccess(RestResponse response) {
                    notifyTrackSuccess(trackNotification);
                }

                @Override
                public void onFailure(BXCServerException e) {
                    notifyTrackFailure(trackNotification, e);
                }
            });
        } catch (UnsupportedEncodingException e) {
            notifyTrackFailure(trackNotification, e);
        } catch (JSONException e) {
            notifyTrackFailure(trackNotification, e);
        }
    }

    /**
     * Sends GET /api/reset_badge/<encoded id>. Success is reported through notifyBadgeReset and
     * failure through notifyBadgeFailure.
     */
    @Override
    public final void register(Context context) throws BXCServerException {
        try {
            String entity = "";
            String path = "/api/reset_badge/" + URLEncoder.encode(localDeviceId, "utf-8");
            sendRequest(context, "GET", path, entity, new ResponseCallback() {
                @Override
                public void onSuccess(RestResponse response) {
                    notifyBadgeReset();
                }

                @Override
                public void onFailure(BXCServerException e) {
                    notifyBadgeFailure(e);
                }
            });
        } catch (UnsupportedEncodingException e) {
            notifyBadgeFailure(e);
        }
    }

    /**
     * Sends GET /api/ping/<encoded id> and reports through the ping methods.
     */
    @Override
    public final void checkStatus(Context context, final SimpleCallback localCallback) throws BXCServerException {
        try {
            String entity = "";
            String path = "/api/ping/" + URLEncoder.encode(localDeviceId, "utf-8");
            sendRequest(context, "GET", path, entity, new ResponseCallback() {
                @Override
                public void onSuccess(RestResponse response) {
                    notifyPingSuccess(localCallback);
                }

                @Override
                public void onFailure(BXCServerException e) {
                    notifyPingFailure(e, localCallback);
                }
            });
        } catch (UnsupportedEncodingException e) {
            notifyPingFailure(e, localCallback);
        }
    }

    /**
     * Sends GET /api/tags, the one request without the device id, and parses the tag list from the
     * reply.
     */
    @Override
    public final void unregister(Context context) throws BXCServerException {
        String path = "/api/tags";
        String entity = "";
        sendRequest(context, "GET", path, entity, new ResponseCallback() {
            @Override
            public void onSuccess(RestResponse response) {
                // Parse the data from the response
                try {
                    List<String> tags = new ArrayList<String>();
                    String json = response.getResponse();
                    // A missing response body is reported as a failure before any parsing.
                    if (json == null) {
                        notifyTagsFailure(new BXCServerException("Invalid json format."));
                        return;
                    }
                    // Expects an object whose ok member is an array of strings. For example,
                    // {"ok":["news","sports"]} yields [news, sports], and an empty array yields an
                    // empty list that is still reported as success.
                    JSONObject root = new JSONObject(json);
                    JSONArray tagsArray = root.getJSONArray("ok");
                    for (int i = 0; i < tagsArray.length(); i++) {
                        // The cast throws for a non-string element such as a number. That, a
                        // missing ok member and any parse error all fall into the catch below and
                        // become the same Invalid json format failure.
                        String tag = (String) tagsArray.get(i);
                        tags.add(tag);
                    }
                    notifyTagsSuccess(tags);
                } catch (Exception e) {
                    notifyTagsFailure(new BXCServerException("Invalid json format."));
                }
            }

            @Override
            public void onFailure(BXCServerException e) {
                notifyTagsFailure(e);
            }
        });
    }


    /**
     * Fires off an Intent to make a REST request async to the current main thread, and route the
     * response data back here for processing.
     *
     * @param method  HTTP Method (GET, POST, etc)
     * @param path    Server path
     * @param payload Data payload
     * @param action  Callback receiving the result
     */
    private void sendRequest(Context context,
                             String method,
                             String path,
                             String payload,
                             final ResponseCallback action) {
        // Each call attaches its own ResultReceiver, which holds that call's ResponseCallback.
        Intent intent = new Intent(context, RESTIntentService.class);
        intent.putExtra("scheme", this.scheme);
        intent.putExtra("host", this.host);
        intent.putExtra("port", this.port);
        intent.putExtra("secret", this.secret);
        intent.putExtra("key", this.clientKey);
        intent.putExtra("method", method);
        intent.putExtra("path", path);
        intent.putExtra("payload", payload);
        // Bound to the dispatcher's Handler, so onReceiveResult, and with it every
        // ResponseCallback, runs on the dispatcher's thread.
        intent.putExtra("resultReceiver", new ResultReceiver(dispatcher.getHandler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                final RestResponse response = (RestResponse) resultData
                        .getParcelable("restResponse");
                final BXCServerException e = (BXCServerException) resultData
                        .getSerializable("restException");
                // An exception in the reply takes precedence, and resultCode is never read. With
                // no exception, onSuccess runs even if restResponse is absent, in which case it
                // receives null.
                if (e != null) {
                    action.onFailure(e);
                } else {
                    action.onSuccess(response);
                }
            }
        });
        // Returns at once; the result arrives later through the receiver.
        context.startService(intent);
    }

}
