/*
 * Sends the push service's HTTP calls through one Volley request queue and reports each outcome
 * through the dispatch and notify methods inherited from BaseServerProxy. Each public method
 * builds its URI with a base-class helper and, where needed, a JSON body. It then wraps both in a
 * JsonObjectRequest or StringRequest with a success and an error listener, and enqueues it. The
 * method returns at once, and results reach callers only later through those listeners. Every
 * Volley error passes through createThrowable, so callers always receive a BXCServerException.
 */
package io.boxcar.push.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley implementation of the Server proxy.  Uses an asynchronous request queue.
 */
public final class VolleyRestClient extends BaseServerProxy {

  /**
   * Created once in the constructor and shared by every request this client enqueues.
   */
  private RequestQueue requestQueue;

  // Wraps a Volley error, keeping the HTTP response details when there are any.
  private static BXCServerException createThrowable(VolleyError volleyError) {
    // When no HTTP response arrived, such as on a timeout or with no connection, networkResponse
    // is null and only the message and cause are kept. Otherwise the status code and body text are
    // also wrapped in an ErrorResponse.
    BXCServerException exception;
    if (volleyError.networkResponse != null) {
      ErrorResponse response = new ErrorResponse(volleyError.networkResponse.statusCode,
                                                 new String(volleyError.networkResponse.data));
      exception = new BXCServerException(volleyError.getMessage(), volleyError, response);
    } else {
      exception = new BXCServerException(volleyError.getMessage(), volleyError);
    }
    return exception;
  }

  /**
   * The connection settings go into inherited fields. The context is used only to build the queue,
   * and Volley.newRequestQueue also starts it.
   */
  public VolleyRestClient(String scheme, String host, int port, String clientKey, String secret,
                          Context context) {
    this.scheme = scheme;
    this.host = host;
    this.port = port;
    this.clientKey = clientKey;
    this.secret = secret;
    this.requestQueue = Volley.newRequestQueue(context);
  }

  @Override
  public final void registerDevice(Context context,
                                   final BXCRegistration registration,
                                   final ServerProxy.CompletionCallback localCallback) throws BXCServerException {

      // The payload and URI are built before anything is queued, so a JSONException surfaces
      // synchronously as a BXCServerException and no request is sent.
      JSONObject registerPayload;
      String registerUri;
      try {
          registerPayload = registration.toJSON();
          registerUri = createRegistrationUri(registration);
      } catch (JSONException e) {
          throw new BXCServerException(e);
      }

     // A PUT with the registration JSON as its body. The response body is not inspected, so any
     // 2xx JSON reply counts as success.
     JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.PUT, registerUri,
                                                           registerPayload,
                                                           new Response.Listener<JSONObject>() {
      @Override
      public final void onResponse(JSONObject jsonObject) {
        jsonObject.toString();
        // The same registration and callback given to this call are handed back, letting the
        // caller match the result to its request.
        dispatchRegistrationSuccess(registration, localCallback);
      }
    }, new Response.ErrorListener() {
      @Override
      public final void onErrorResponse(VolleyError volleyError) {
        volleyError.toString();
        dispatchRegistrationFailure(registration,
                                    createThrowable(volleyError),
                                    localCallback);

      }
    });

    new StringBuilder("Registration payload: ").append(registerPayload);
    // Only enqueues the request. Success or failure is reported later on a listener, never by this
    // method's return.
    requestQueue.add(jsonRequest);
  }

  @Override
  public final void sendSimpleRequest(Context context, final ServerProxy.SimpleCallback localCallback)
          throws BXCServerException {
    // A DELETE to the unregistration URI. Any successful reply counts as success whatever its
    // text, and it is reported to the given callback.
    final String unregisterPath = createUnregistrationUri();
    StringRequest stringRequest = new StringRequest(Request.Method.DELETE, unregisterPath, new Response.Listener<String>() {
      @Override
      public final void onResponse(String response) {
        notifyUnregisterSuccess(localCallback);
      }
    }, new Response.ErrorListener() {
      @Override
      public final void onErrorResponse(VolleyError volleyError) {
          volleyError.toString();
          notifyUnregisterFailure(createThrowable(volleyError), localCallback);
      }
    });
    requestQueue.add(stringRequest);
  }

  @Override
  public final void trackNotification(Context context,
                                                 final BXCTrackNotification trackNotification)
          throws BXCServerException {

      // The URI is built before the JSON. A failure in createTrackUri therefore happens before
      // serialisation, and a JSONException is rethrown before anything is queued.
      String trackPath = createTrackUri(trackNotification);

      JSONObject trackPayload;
      try {
          trackPayload = trackNotification.toJSON();
      } catch (JSONException e) {
          throw new BXCServerException(e);
      }

      // A POST of the tracking JSON. The reply body is ignored, and the tracked notification
      // itself is passed to the success or failure notifier.
      JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, trackPath,
                                                            trackPayload,
                                                            new Response.Listener<JSONObject>() {
        @Override
        public final void onResponse(JSONObject jsonObject) {
          jsonObject.toString();
          notifyTrackSuccess(trackNotification);
        }
      }, new Response.ErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            volleyError.toString();
            notifyTrackFailure(trackNotification, createThrowable(volleyError));
        }
      });

      new StringBuilder("Tracking payload: ").append(trackPayload);
    requestQueue.add(jsonRequest);
  }

  @Override
  public final void register(Context context) throws BXCServerException {
    // A GET to the reset-badge URI. Its reply text is ignored, and there is no per-call callback,
    // so results go only to notifyBadgeReset or notifyBadgeFailure.
    final String resetBadgePath = createResetBadgeUri();
    StringRequest stringRequest = new StringRequest(Request.Method.GET, resetBadgePath, new Response.Listener<String>() {
      @Override
      public final void onResponse(String response) {
          notifyBadgeReset();
      }
    }, new Response.ErrorListener() {
      @Override
      public final void onErrorResponse(VolleyError volleyError) {
          volleyError.toString();
          notifyBadgeFailure(createThrowable(volleyError));
      }
    });
    requestQueue.add(stringRequest);
  }


  @Override
  public final void checkStatus(Context context, final ServerProxy.SimpleCallback localCallback)
          throws BXCServerException {
    // A GET to the ping URI. Any successful reply counts as a passing check for the given
    // callback.
    final String pingPath = createPingUri();
    StringRequest stringRequest =
       new StringRequest(Request.Method.GET, pingPath, new Response.Listener<String>() {
             @Override
             public final void onResponse(String response) {
                 notifyPingSuccess(localCallback);
             }
        }, new Response.ErrorListener() {
          @Override
          public final void onErrorResponse(VolleyError volleyError) {
              volleyError.toString();
              notifyPingFailure(createThrowable(volleyError), localCallback);
          }
        });
    requestQueue.add(stringRequest);
  }

  @Override
  public final void unregister(Context context)
          throws BXCServerException {
    // A GET of the tags URI. The null body means no payload is sent.
    final String tagsPath = createTagsUri();
    JsonObjectRequest jsonRequest =
       new JsonObjectRequest(Request.Method.GET, tagsPath, null, new Response.Listener<JSONObject>() {
      @Override
      public final void onResponse(JSONObject jsonObject) {
          jsonObject.toString();
          try {
              List<String> tags = new ArrayList<String>();
              // Expects an object with an "ok" array of strings, for example
              // {"ok":["news","sports"]} gives the list [news, sports]. A missing key, a non-array
              // value, or a non-string element (which fails the String cast) is caught below.
              JSONArray jsonTags = jsonObject.getJSONArray("ok");
              for (int i = 0; i < jsonTags.length(); i++) {
                  tags.add((String) jsonTags.get(i));
              }
              notifyTagsSuccess(tags);
          } catch (Exception e) {
              // Every parse failure becomes this one message, and the original exception is not
              // attached as the cause.
              notifyTagsFailure(new BXCServerException("Invalid json format."));
          }
      }
    }, new Response.ErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            volleyError.toString();
            notifyTagsFailure(createThrowable(volleyError));
        }
    });

    requestQueue.add(jsonRequest);
  }

  
}
