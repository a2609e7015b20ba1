/*
 * Reports the outcome of push server operations to callers and builds signed request URLs for
 * them. Subclasses call the dispatch and notify methods when a request ends. When a per-call
 * callback is passed, its result is posted as a task to the TaskQueue dispatcher; otherwise the
 * event goes to broadcaster, which posts one Runnable per listener registered through setListener
 * onto that listener's Handler. The callbacks map and lock are shared by setListener and every
 * broadcaster method, so registering and broadcasting never interleave. The URI builders combine
 * the device id, host, secret and client key held in the protected fields, so those must be set
 * before a URI is built.
 */
package io.boxcar.push.rest;

import android.os.Handler;
import android.util.Log;

import io.boxcar.push.dispatch.TaskQueue;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseServerProxy implements ServerProxy {

    /**
     * Set by setSenderId and URL-encoded into every request path except the tags one, so it must
     * be set before any of those URIs is built.
     */
    protected String deviceId;
    protected String scheme;
    protected String host;
    /**
     * A value above zero is written into URLs; zero or a negative value leaves the port out (see
     * buildSignedUrl).
     */
    protected int port;
    protected String secret;
    protected String clientKey;
    /**
     * Guards callbacks. setListener and every broadcaster method synchronize on it, so a broadcast
     * walks a map that no other thread is changing at the same time.
     */
    protected final Object lock = new Object();
    /**
     * Keys are held weakly, so a listener stays registered only while something else keeps a
     * strong reference to it. The value is the Handler its events are posted to.
     */
    protected final WeakHashMap<ServerProxy.ServerCallback, Handler> callbacks = new WeakHashMap<ServerCallback, Handler>();

    /**
     * Runs posted callback tasks. Its Handler is also given to every listener and to the
     * ResultReceivers created by ServiceServerProxy.
     */
    protected TaskQueue dispatcher;

    public BaseServerProxy() {
        try {
            // TaskQueue's constructor can throw InterruptedException. Wrapping it makes
            // construction fail outright instead of leaving dispatcher null for later calls.
            dispatcher = new TaskQueue();
        } catch (InterruptedException e) {
            throw new RuntimeException("Unable to initialize local dispatcher", e);
        }
    }

    @Override
    public final void setListener(ServerProxy.ServerCallback callback) {
        synchronized (lock) {
            // Every listener gets the dispatcher's Handler, so all broadcast events run on that
            // queue's thread rather than the caller's. Registering the same callback again
            // replaces its entry, so it still receives each event only once.
            callbacks.put(callback, dispatcher.getHandler());
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setSenderId(String senderId) {
        // Stored in deviceId, which getDeviceId returns and the URI builders encode into paths;
        // ServiceServerProxy overrides both methods to keep the id in its own field.
        this.deviceId = senderId;
    }

    public String getHost() {
        return host;
    }

    /**
     * A non-null localCallback takes the result exclusively: it gets a FailureTask on the
     * dispatcher, and the registered listeners hear nothing. With null, every listener gets
     * onRegistrationFailed instead.
     */
    protected final void dispatchRegistrationFailure(final BXCRegistration registration, final Throwable throwable, final ServerProxy.CompletionCallback localCallback) {
        if (localCallback != null) {
            FailureTask task = new FailureTask(this, localCallback, registration, throwable);
            try {
                dispatcher.post(task);
            } catch (TaskQueueException e) {
                // If posting fails, the error is only logged and the local callback is never
                // called.
                Log.e("BXCF", "Error running simple callback", e);
            }
        }
        else {
            broadcaster.onRegistrationFailed(registration, throwable);
        }
    }

    /**
     * Mirrors dispatchRegistrationFailure: a SuccessTask for the local callback, or else
     * onRegistrationUpdated for every listener.
     */
    protected final void dispatchRegistrationSuccess(final BXCRegistration registration, final ServerProxy.CompletionCallback localCallback) {
        if (localCallback != null) {
            SuccessTask task = new SuccessTask(this, localCallback, registration);
            try {
                dispatcher.post(task);
            } catch (TaskQueueException e) {
                Log.e("BXCF", "Error running simple callback", e);
            }
        }
        else {
            broadcaster.onRegistrationUpdated(registration);
        }
    }

    /**
     * Track, badge and tags results take no local callback and always go to the broadcaster.
     */
    protected final void notifyTrackFailure(final BXCTrackNotification trackNotification, final Throwable throwable) {
        broadcaster.onTrackFailed(trackNotification, throwable);
    }

    protected final void notifyTrackSuccess(final BXCTrackNotification trackNotification) {
        broadcaster.onTrackSent(trackNotification);
    }

    /**
     * A successful badge reset reaches listeners as onRegistered.
     */
    protected final void notifyBadgeReset() {
        broadcaster.onRegistered();
    }

    /**
     * A badge failure reaches listeners as onError.
     */
    protected final void notifyBadgeFailure(final Throwable t) {
        broadcaster.onError(t);
    }

    protected final void notifyTagsSuccess(List<String> tags) {
        broadcaster.onTagsUpdated(tags);
    }

    /**
     * A tags failure reaches listeners as onUnregisterFailed.
     */
    protected final void notifyTagsFailure(final Throwable throwable) {
        broadcaster.onUnregisterFailed(throwable);
    }

    /**
     * Makes the same choice as the registration methods: the local SimpleCallback alone, through
     * postSuccessCallback, or onUnregistered for all listeners.
     */
    protected final void notifyUnregisterSuccess(SimpleCallback localCallback) {
        if (localCallback != null) {
            postSuccessCallback(localCallback);
        }
        else {
            broadcaster.onUnregistered();
        }
    }

    protected final void notifyUnregisterFailure(final Throwable throwable, final SimpleCallback localCallback) {
        if (localCallback != null) {
            postFailureCallback(throwable, localCallback);
        }
        else {
            // Without a local callback, an unregister failure reaches listeners as onCancelFailed.
            broadcaster.onCancelFailed(throwable);
        }
    }

    /**
     * Without a local callback, ping results reach listeners as onDone on success and onFatal on
     * failure.
     */
    protected final void notifyPingSuccess(SimpleCallback localCallback) {
        if (localCallback != null) {
            postSuccessCallback(localCallback);
        }
        else {
            broadcaster.onDone();
        }
    }

    protected final void notifyPingFailure(final Throwable throwable, final SimpleCallback localCallback) {
        if (localCallback != null) {
            postFailureCallback(throwable, localCallback);
        }
        else {
            broadcaster.onFatal(throwable);
        }
    }

    /**
     * Wraps the callback in a Runnable so it runs on the dispatcher's thread, not on the thread
     * that finished the request.
     */
    private void postSuccessCallback(final SimpleCallback simpleCallback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                simpleCallback.success();
            }
        };
        try {
            dispatcher.post(task);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error running simple callback", e);
        }
    }

    /**
     * Captures throwable so the callback receives the exact exception that ended the request.
     */
    private void postFailureCallback(final Throwable throwable, final SimpleCallback simpleCallback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                simpleCallback.failed(throwable);
            }
        };
        try {
            dispatcher.post(task);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error running simple callback", e);
        }
    }

    /**
     * Fans each event out to all registered listeners. Each method holds lock while it walks
     * callbacks and posts one Runnable per entry to that entry's Handler. Listener code runs later
     * on that Handler's thread, not under the lock, so a listener may call setListener without
     * blocking the broadcast that reached it.
     */
    protected ServerProxy.ServerCallback broadcaster = new ServerCallback() {
        @Override
        public final void onRegistrationUpdated(final BXCRegistration registration) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        // Copying the key to a final local gives the Runnable a strong reference,
                        // so the listener cannot be collected before this event is delivered.
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        // post only queues the Runnable. The order in which listeners are reached
                        // follows WeakHashMap iteration order, which is not the order of
                        // registration.
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onRegistrationUpdated(registration);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onRegistrationFailed(final BXCRegistration registration, final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onRegistrationFailed(registration, throwable);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onTrackSent(final BXCTrackNotification trackNotification) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onTrackSent(trackNotification);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onTrackFailed(final BXCTrackNotification trackNotification, final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onTrackFailed(trackNotification, throwable);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onRegistered() {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onRegistered();
                                    }
                                });
                    }
                }
            }

        }

        @Override
        public final void onError(final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(throwable);
                                    }
                                });
                    }
                }
            }
        }

        // The same tags list instance is passed to every listener, so a listener that changes it
        // changes what the others receive.
        @Override
        public final void onTagsUpdated(final List<String> tags) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onTagsUpdated(tags);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onUnregisterFailed(final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onUnregisterFailed(throwable);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onUnregistered() {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onUnregistered();
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onCancelFailed(final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onCancelFailed(throwable);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onDone() {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onDone();
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public final void onFatal(final Throwable throwable) {
            synchronized (lock) {
                if (callbacks != null) {
                    for (final Map.Entry<ServerProxy.ServerCallback, Handler> entry : callbacks.entrySet()) {
                        final ServerProxy.ServerCallback callback = entry.getKey();
                        entry.getValue().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFatal(throwable);
                                    }
                                });
                    }
                }
            }
        }

    };

    /**
     * The path is the URL-encoded device id under /api/device_tokens; for example, device id "a b"
     * gives /api/device_tokens/a+b. The digest comes from Digest.sign, given PUT, the host, the
     * path, the registration's JSON text and secret.
     */
    protected final String createRegistrationUri(BXCRegistration registration) throws BXCServerException {
        try {
            String path = "/api/device_tokens/" + URLEncoder.encode(getDeviceId(), "utf-8");
            JSONObject json = registration.toJSON();
            String digest = Digest.sign("PUT", getHost(), path, json.toString(), secret);
            return buildSignedUrl(path, digest);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only satisfies
            // the checked exception. Both failure kinds reach callers as BXCServerException.
            throw new BXCServerException(e);
        } catch (JSONException e) {
            throw new BXCServerException(e);
        }
    }

    protected final String createUnregistrationUri() throws BXCServerException {
        try {
            String path = "/api/device_tokens/" + URLEncoder.encode(getDeviceId(), "utf-8");
            // DELETE has no body, so an empty string is signed in its place.
            String digest = Digest.sign("DELETE", getHost(), path, "", secret);
            return buildSignedUrl(path, digest);
        } catch (UnsupportedEncodingException e) {
            throw new BXCServerException(e);
        }
    }

    /**
     * Signs a POST to /api/receive, with the track's JSON text as the body.
     */
    protected final String createTrackUri(BXCTrackNotification track) throws BXCServerException {
        try {
            String path = "/api/receive/" + URLEncoder.encode(getDeviceId(), "utf-8");
            JSONObject json = track.toJSON();
            String digest = Digest.sign("POST", getHost(), path, json.toString(), secret);
            return buildSignedUrl(path, digest);
        } catch (UnsupportedEncodingException e) {
            throw new BXCServerException(e);
        } catch (JSONException e) {
            throw new BXCServerException(e);
        }
    }

    protected final String createResetBadgeUri() throws BXCServerException {
        try {
            String path = "/api/reset_badge/" + URLEncoder.encode(getDeviceId(), "utf-8");
            // The badge reset here and the ping below are both signed as GET requests with an
            // empty body.
            String digest = Digest.sign("GET", getHost(), path, "", secret);
            return buildSignedUrl(path, digest);
        } catch (UnsupportedEncodingException e) {
            throw new BXCServerException(e);
        }
    }

    protected final String createPingUri() throws BXCServerException {
        try {
            String path = "/api/ping/" + URLEncoder.encode(getDeviceId(), "utf-8");
            String digest = Digest.sign("GET", getHost(), path, "", secret);
            return buildSignedUrl(path, digest);
        } catch (UnsupportedEncodingException e) {
            throw new BXCServerException(e);
        }
    }

    protected final String createTagsUri() throws BXCServerException {
        // This is the only path without the device id, so there is nothing to encode and no
        // UnsupportedEncodingException to handle.
        String path = "/api/tags";
        String digest = Digest.sign("GET", getHost(), path, "", secret);
        return buildSignedUrl(path, digest);
    }

    private String buildSignedUrl(String path, String digest) {
        String url = null;
        if (port > 0) {
            url = String.format("%s://%s:%s%s?clientkey=%s&signature=%s", scheme, host, port, path, clientKey, digest);
        } else {
            url = String.format("%s://%s%s?clientkey=%s&signature=%s", scheme, host, path, clientKey, digest);
        }
        return url;
    }

}
