/*
 * Coordinates a device's push registration with a platform push gateway and a backend server, as a
 * state machine whose current State object is replaced by the one each event returns. Public
 * calls, gateway callbacks and server results are posted as tasks on the TaskQueue; each task
 * logs, hands the event to the current state and stores the state it gets back. Helpers such as
 * registerWithGateway, registerWithServer, unregisterWithServer and pingServer post the network
 * work and turn its outcome into further state events. The constructor reads values persisted by
 * the previous run to choose between RegisteredP1State and UnregisteredState. Persistence goes
 * through NotificationStorage, and storage failures are swallowed, so reads fall back to null or
 * false.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueue;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.gateway.AdmGateway;
import io.boxcar.push.gateway.GcmGateway;
import io.boxcar.push.gateway.NokiaGateway;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.gateway.PushGateway;
import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.registration.BXCPendingOperationException;
import io.boxcar.push.registration.PushRegistration;
import io.boxcar.push.registration.RegistrationCallback;
import io.boxcar.push.rest.BXCServerException;
import io.boxcar.push.rest.Digest;
import io.boxcar.push.rest.ServerProxy;
import io.boxcar.push.storage.NotificationStorage;
import io.boxcar.push.storage.StorageException;
import io.boxcar.push.util.ClockUtil;

import org.raltalio.android.UdidProvider;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class RegistrationManager implements PushRegistration {
    private static final String LOGTAG = "BXCF";

    BXCConfig config;
    /**
     * Most state changes run as tasks posted here. registrationFailed and deregistrationFailed,
     * and the constructor, assign state directly.
     */
    TaskQueue queue;
    /**
     * Chosen once in the constructor and used by registerWithGateway and unregisterFromGateway.
     */
    PushGateway gateway;
    Context appContext;
    NotificationStorage storage;
    RegistrationCallback callback;
    /**
     * Code of the last requested operation: 0 after construction, 1 after a register request, 2
     * after an unregister request. setState passes it to rollback.
     */
    int operation;
    String deviceName;
    String username;
    String osVersion;
    /**
     * Cached device id, filled lazily by buildRegistration. It stays null until a build finds
     * UdidProvider initialized, and while UDID support is disabled in the config.
     */
    String udid = null;
    String appVersion;
    ServerProxy serverProxy;
    /**
     * Set to true in the constructor and passed into every BXCRegistration that buildRegistration
     * creates.
     */
    boolean enabled;
    /**
     * Null until the constructor's last step. The gateways are constructed with this before then,
     * which is why getPushState checks for null.
     */
    State state;

    public RegistrationManager(Context context,
                               NotificationStorage storage,
                               BXCConfig config,
                               TaskQueue queue,
                               RegistrationCallback callback,
                               ServerProxy serverProxy,
                               String osVersion,
                               String username,
                               String appVersion,
                               String deviceName) {
        this.config = config;
        this.storage = storage;
        this.queue = queue;
        this.callback = callback;
        this.osVersion = osVersion;
        this.username = username;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.enabled = true;
        this.operation = 0;
        this.state = null;

        // Initialization starts here. buildRegistration later polls UdidProvider.isInitialized
        // through waitForUdid, which returns false at once when this flag is off.
        if (config.isEnableUDID()) {
            UdidProvider.init(context);
        }

        this.serverProxy = serverProxy;
        // Only the application context is kept, so the manager holds no reference to a
        // shorter-lived Context such as an Activity.
        this.appContext = context.getApplicationContext();

        // Amazon ADM takes priority, then Nokia, and GCM is used when neither of the other two
        // reports itself available.
        this.gateway = AdmGateway.isAdmAvailable(context) ? new AdmGateway(this) :
                NokiaGateway.isNokiaAvailable(context) ? new NokiaGateway(this) :
                        new GcmGateway(this);

        // Pick the initial state from what was stored by the previous run
        State newState;
        // The stored registration id is read back here. It is null when nothing was stored or
        // the read failed.
        String regId = getStateName();
        if (this.state != null) {
            newState = this.state;
        }else {
            // This flag is written true by recordLastActive and false after a failed server
            // registration. A failed read yields false, which forces the unregistered start below.
            boolean wasRegistered = wasPingSuccessful();
            boolean appChanged;
            // A null or whitespace-only version counts as absent. For example, "  " becomes null,
            // while "1.3" is kept as is.
            String newAppVersion = appVersion != null && appVersion.trim().length() > 0 ? appVersion : null;
            String lastAppVersion = getStoredAppVersion();
            if (lastAppVersion == null) {
                // With nothing stored, the version counts as changed only if a current version
                // exists.
                appChanged = newAppVersion != null;
            }else {
                // With a stored version, any difference counts as a change, including a now-absent
                // one. For example, stored "1.2" and current "1.3" give true, and stored "1.2" and
                // current "1.2" give false.
                appChanged = !(newAppVersion != null && newAppVersion.equals(lastAppVersion));
            }
            String newFingerprint;
            String lastFingerprint;
            boolean fingerprintChanged = false;
            // Same null rules as the app version, applied to the config fingerprint against the
            // stored secret, but without the blank-to-null step.
            newFingerprint = config.getFingerprint();
            lastFingerprint = getStoredFingerprint();
            if (lastFingerprint == null) {
                fingerprintChanged = newFingerprint != null;
            }
            else {
                fingerprintChanged = !(newFingerprint != null && newFingerprint.equals(lastFingerprint));
            }
            // The new fingerprint is persisted immediately, before any registration happens. A
            // later run therefore compares against it even if this run never re-registers.
            if (fingerprintChanged) {
                storeFingerprint(config.getFingerprint());
            }
            boolean usernameChanged = false;
            boolean deviceNameChanged = false;

            // Any of these four conditions discards the old registration. The current app version
            // is saved, or "unknownApp" when none is given. setRegistrationId(null) clears both
            // the stored id and the server proxy's sender id. The machine then starts
            // unregistered.
            if (fingerprintChanged || appChanged || regId == null || !wasRegistered) {
                storeAppVersion(appVersion == null ? "unknownApp" : appVersion);
                setRegistrationId((String) null);
                newState = new UnregisteredState(this);
            }else {
                // Only reached when the stored id, app version, fingerprint and ping flag all
                // still match. Username and device name are compared with the same null and blank
                // rules as the app version.
                String newUsername = username != null && username.trim().length() > 0 ? username : null;

                String lastUsername = getStoredUsername();
                if (lastUsername == null) {
                    usernameChanged = newUsername != null;
                } else {
                    usernameChanged = !(newUsername != null && newUsername.equals(lastUsername));
                }


                // A changed username is persisted at once, even though the state chosen below is
                // then UnregisteredState.
                if (usernameChanged) {
                    storeUsername(username);
                }

                String newDeviceName = deviceName != null && deviceName.trim().length() > 0 ? deviceName : null;
                // The previous device name is read through getUdid, which returns the storage
                // channel value written by storeDeviceName.
                String lastDeviceName = getUdid();

                if (lastDeviceName == null) {
                    deviceNameChanged = newDeviceName != null;
                } else {
                    deviceNameChanged = !(newDeviceName != null && newDeviceName.equals(lastDeviceName));
                }

                if (deviceNameChanged) {
                    storeDeviceName(deviceName);
                }

                // The stored registration id is handed to the server proxy so requests from a
                // resumed RegisteredP1State use it.
                serverProxy.setSenderId(regId);
                // Stored tags are reused, with an empty list substituted when the read yields
                // null.
                List<String> tags = getTags();
                if (tags == null) {
                    tags = new ArrayList<String>();
                }
                // Building may block the constructing thread for up to about 1.5 s while
                // waitForUdid polls for the UDID.
                BXCRegistration registration = buildRegistration(username, tags);
                // The stored registration is resumed only when nothing identifying the user or
                // device changed. Otherwise the machine starts unregistered, although the stored
                // registration id is left in place.
                if (!deviceNameChanged && !usernameChanged) {
                    newState = new RegisteredP1State(this, regId, registration);
                }else {
                    newState = new UnregisteredState(this);
                }
            }
        }

        this.state = newState;
    }

    /**
     * Fails fast with BXCPendingOperationException while another transition is in flight. A
     * TaskQueueException from posting is rethrown wrapped in BXCException. The given tags go into
     * the request but are not written to storage here.
     */
    @Override
    public void registerWithTags(final Context context, final List<String> tags) throws BXCException {
        // The call is rejected on the calling thread unless the current state reports registered
        // or is the unregistered state. Otherwise a second request could overlap one still in flight.
        if (!state.isRegistered() && !(state instanceof UnregisteredState)) {
            throw new BXCPendingOperationException("There is a pending request in process: " + state.getStateName());
        }

        // Build the registration request
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    // The registration is built inside the task, so any wait for the UDID happens
                    // on the queue rather than on the caller's thread.
                    final BXCRegistration registration = buildRegistration(username, tags);
                    // The stored unregister flag is cleared before the transition runs.
                    storeUnregistered(false);
                    Log.v(LOGTAG, state.getStateName() + ": doRegister ->");
                    // Recorded so that a later timeout handled by setState rolls back a
                    // registration.
                    operation = 1;
                    state = state.tryRegister(context, config, registration);
                    Log.v(LOGTAG, "doRegister -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            throw new BXCException(e);
        }
    }

    /**
     * Unlike registerWithTags, there is no pending-operation check, and the request uses the tags
     * currently in storage.
     */
    @Override
    public void register(final Context context) throws BXCException {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(LOGTAG, state.getStateName() + ": doRegister ->");
                    // This path clears the stored unregister flag and then moves the state
                    // machine through tryRegister with the stored tags.
                    storeUnregistered(false);
                    operation = 1;
                    // getTags can return null, for instance when the storage read throws. That
                    // null is passed to the registration unchanged.
                    state = state.tryRegister(context, config, buildRegistration(username, getTags()));
                    Log.v(LOGTAG, "doRegister -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            throw new BXCException(e);
        }
    }

    @Override
    public BXCFacade.PushState getPushState() {
        // Null can only be seen while the constructor is still running.
        return state == null ? BXCFacade.PushState.unregistered : state.getPushState();
    }

    @Override
    public String getRegistrationId() {
        // Returns the cached UDID rather than any stored gateway registration id. It is null until
        // buildRegistration has obtained one.
        return udid;
    }

    @Override
    public BXCConfig getConfig() {
        return config;
    }

    @Override
    public String getUsername() {
        return username;
    }

    /**
     * A failed read of the flag counts as not unregistered, so the request is still queued.
     * Posting failures are wrapped and then caught below, so they are only logged and the caller
     * never sees an exception.
     */
    @Override
    public void unregister(final Context context) {
        // isUnregistered returns the stored unregister flag. The unregistration is queued only
        // while that flag is false.
        if (!isUnregistered()) {
            try {
                try {
                    queue.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(LOGTAG, state.getStateName() + ": doUnregister ->");
                            // The flag is stored before the transition, so a second unregister
                            // call is skipped even while this one is still in progress.
                            storeUnregistered(true);
                            operation = 2;
                            state = state.unregisterState(context);
                            Log.v(LOGTAG, "doUnregister -> " + state.getStateName());
                        }
                    });
                }catch (TaskQueueException e){
                    throw new BXCException(e);
                }
            }
            catch (BXCException e){
                Log.e(LOGTAG, "Error checking registration", e);
            }
        }
    }

    @Override
    public void setState(final State stuckState) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    if (state.equals(stuckState)) {
                        Log.v(LOGTAG, state.getStateName() + ": onStateTimeout ->");
                        // rollback receives the code of the last requested operation so it knows
                        // what to undo: 1 is set by registerWithTags and register, and 2 by
                        // unregister.
                        state = state.rollback(RegistrationManager.this.operation);
                        Log.v(LOGTAG, "onStateTimeout -> " + state.getStateName());
                    }
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error queuing onStateTimeout task", e);
        }
    }

    @Override
    public PushGateway getGateway() {
        return gateway;
    }

    /**
     * Runs on the calling thread without posting. In this class it is called from within queued
     * tasks: the server registration failure callback and the synchronous BXCServerException path.
     */
    public void registrationFailed(BXCRegistration registrationRequest, Throwable t) {
        Log.v(LOGTAG, state.getStateName() + ": p1PushRegistrationFailed ->");
        this.state = state.onP1PushRegistrationFailed(registrationRequest, t);
        Log.v(LOGTAG, "p1PushRegistrationFailed -> " + state.getStateName());
    }

    /**
     * Same direct pattern as registrationFailed, used by unregisterWithServer's failure paths.
     */
    public void deregistrationFailed(Throwable t) {
        Log.v(LOGTAG, state.getStateName() + ": p1PushDeregistrationFailed ->");
        this.state = state.onP1PushUnregistrationFailed(t);
        Log.v(LOGTAG, "p1PushDeregistrationFailed -> " + state.getStateName());
    }

    @Override
    public void onRegistered(final Context context, final String regId) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(LOGTAG, state.getStateName() + ": onGatewayRegistered ->");
                    state = state.onGCMRegistered(context, regId);
                    Log.v(LOGTAG, "onGatewayRegistered -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    @Override
    public void onUnregistered(final Context context, final String regId) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(LOGTAG, state.getStateName() + ": onGatewayUnregistered ->");
                    state = state.onGCMUnregistered(context, regId);
                    Log.v(LOGTAG, "onGatewayUnregistered -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    @Override
    public void onRegistrationError(final Context context, final String errorId) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(LOGTAG, state.getStateName() + ": onGatewayRegistrationError ->");
                    state = state.onGCMError(context, errorId);
                    Log.v(LOGTAG, "onGatewayRegistrationError -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    @Override
    public void onMessage(Context context, Intent msg) {
        recordLastActive();
        try {
            BXCFacade.pushReceived(context, msg);
        } catch (BXCException e) {
            Log.e(LOGTAG, "Push notification received, but SDK isn't initialized. Can't deliver to app.", e);
        }
    }

    @Override
    public void onUnregistrationError(final Context context, final String errorId) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(LOGTAG, state.getStateName() + ": onGatewayRecoverableError ->");
                    state = state.onGCMRecoverableError(context, errorId);
                    Log.v(LOGTAG, "onGatewayRecoverableError -> " + state.getStateName());
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    /**
     * App callbacks run as queued tasks rather than on the caller's stack. If posting fails, the
     * callback is never invoked and only a log line remains.
     */
    public void notifyRegistrationSuccess() {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    callback.registrationSuccess();
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    public void notifyRegistrationFailed(final Throwable t) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    callback.registrationFailed(t);
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    public void notifyUnregisterSuccess() {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    callback.unregisterSuccess();
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    public void notifyUnregisterFailed(final Throwable t) {
        try {
            queue.post(new Runnable() {
                @Override
                public void run() {
                    callback.unregisterFailed(t);
                }
            });
        } catch (TaskQueueException e) {
            Log.e(LOGTAG, "Error enqueuing task", e);
        }
    }

    /**
     * Only the queue post can throw to the caller. Any Throwable from gateway.register inside the
     * task becomes an onGCMErrorEvent transition instead.
     */
    public void registerWithGateway(final Context context, final String senderId, final BXCRegistration registrationRequest) throws PushException, TaskQueueException {
        queue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    gateway.register(context, senderId);
                } catch (Throwable t) {
                    Log.v(LOGTAG, state.getStateName() + ": gatewayRegistrationFailed ->");
                    state = state.onGCMErrorEvent(context, t);
                    Log.v(LOGTAG, "gatewayRegistrationFailed -> " + state.getStateName());
                }
            }
        });
    }

    /**
     * The server answers through a CompletionCallback, and each outcome is posted back to the
     * queue as a new task. A synchronous BXCServerException is handled inside the current task
     * instead.
     */
    public void registerWithServer(final Context context, final BXCRegistration registrationRequest) throws TaskQueueException {
        queue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    serverProxy.registerDevice(context, registrationRequest, new ServerProxy.CompletionCallback() {
                        @Override
                        public void onSuccess() {
                            final RegistrationManager manager = RegistrationManager.this;
                            final BXCRegistration registration = registrationRequest;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A successful registration refreshes the last-sync time
                                        // and sets the ping flag before the state hears of it.
                                        manager.recordLastActive();
                                        Log.v(LOGTAG, manager.state.getStateName() + ": p1PushRegistered ->");
                                        manager.state = manager.state.onP1PushRegistered(registration);
                                        Log.v(LOGTAG, "p1PushRegistered -> " + manager.state.getStateName());
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }

                        @Override
                        public void onFailure(final Throwable t) {
                            final RegistrationManager manager = RegistrationManager.this;
                            final BXCRegistration registration = registrationRequest;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing the ping flag means the next construction
                                        // starts in UnregisteredState.
                                        manager.setPingSucceeded(false);
                                        manager.registrationFailed(registration, t);
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }
                    });
                } catch (BXCServerException e) {
                    // Unlike the asynchronous failure, this path leaves the stored ping flag
                    // unchanged.
                    registrationFailed(registrationRequest, e);
                }
            }
        });
    }

    /**
     * Mirrors registerWithServer: success posts onP1PushUnregistered, and either failure path ends
     * in deregistrationFailed.
     */
    public void unregisterWithServer(final Context context) throws TaskQueueException {
        queue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    serverProxy.sendSimpleRequest(context, new ServerProxy.SimpleCallback() {
                        @Override
                        public void success() {
                            final RegistrationManager manager = RegistrationManager.this;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.v(LOGTAG, manager.state.getStateName() + ": p1PushUnregistered ->");
                                        manager.state = manager.state.onP1PushUnregistered();
                                        Log.v(LOGTAG, "p1PushUnregistered -> " + manager.state.getStateName());
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }

                        @Override
                        public void failed(final Throwable t) {
                            final RegistrationManager manager = RegistrationManager.this;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        manager.deregistrationFailed(t);
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }
                    });
                } catch (BXCServerException e1) {
                    deregistrationFailed(e1);
                }
            }
        });
    }

    /**
     * Gateway errors are swallowed, so no state event follows this call either way.
     */
    public void unregisterFromGateway(final Context context) throws TaskQueueException {
        queue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    gateway.unregister(context);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Checks status with the server. Success posts recordLastActive plus onP1PingSuccess, and
     * failure posts onP1PingFailed. The explicitRegistration flag is carried through to whichever
     * handler runs.
     */
    public void pingServer(final Context context, final boolean explicitRegistration) throws TaskQueueException {
        queue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    serverProxy.checkStatus(context, new ServerProxy.SimpleCallback() {
                        @Override
                        public void success() {
                            final RegistrationManager manager = RegistrationManager.this;
                            final boolean explicit = explicitRegistration;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        manager.recordLastActive();
                                        Log.v(LOGTAG, manager.state.getStateName() + ": p1PingSuccess ->");
                                        manager.state = manager.state.onP1PingSuccess(explicit);
                                        Log.v(LOGTAG, "p1PingSuccess -> " + manager.state.getStateName());
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }

                        @Override
                        public void failed(final Throwable t) {
                            final RegistrationManager manager = RegistrationManager.this;
                            final boolean isExplicitRegistration = explicitRegistration;
                            try {
                                manager.queue.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.v(LOGTAG, manager.state.getStateName() + ": p1PingFailed ->");
                                        manager.state = manager.state.onP1PingFailed(isExplicitRegistration, t);
                                        Log.v(LOGTAG, "p1PingFailed -> " + manager.state.getStateName());
                                    }
                                });
                            } catch (TaskQueueException ignored) {
                            }
                        }
                    });
                } catch (BXCServerException e) {
                    // A request that cannot be sent is passed to the ping failure
                    // handler.
                    state = state.onP1PingFailed(explicitRegistration, e);
                }
            }
        });
    }

    /**
     * Returns true only for a BXCServerException whose networkResponse is null. Every other
     * throwable gives false, and so does a null argument, because throwing null raises a
     * NullPointerException that the second catch absorbs.
     */
    public static boolean isTransientError(Throwable t) {
        boolean retry = false;
        try {
            // Rethrowing lets the catch clauses pick the case by exception type.
            throw t;
        } catch (BXCServerException e) {
            retry = e.networkResponse == null;
        } catch (Throwable ignore) {
        }
        return retry;
    }

    /**
     * Returns false at once when UDID support is disabled. Otherwise it checks once and then
     * retries up to three times, 500 ms apart, blocking the calling thread for at most about 1.5
     * s.
     */
    private boolean waitForUdid() {
        boolean initialized = false;
        if (config.isEnableUDID()) {
            int count = 0;
            initialized = UdidProvider.isInitialized();
            while (!initialized && count < 3) {
                try {
                    Thread.sleep(500);
                    initialized = UdidProvider.isInitialized();
                    ++count;
                } catch (InterruptedException ignored) {
                    initialized = false;
                    ++count;
                }
            }
        }
        return initialized;
    }

    /**
     * The UDID is fetched only while the cached field is null. After one success it is reused for
     * the life of the manager.
     */
    private BXCRegistration buildRegistration(String username, List<String> tags) {
        // Try to get the udid
        if (udid == null) {
            if (waitForUdid()) {
                udid = UdidProvider.getUdid();
                Log.v(LOGTAG, "UDID: " + udid);
            } else {
                Log.w(LOGTAG, "UDID not initialized");
            }
        }

        Date now = ClockUtil.getAdjustedDate();
        String fingerprint;
        try {
            // The registration fingerprint is a hash of the config sender id, not the config
            // fingerprint that the constructor stores. An empty string is used when the hash
            // algorithm is missing.
            fingerprint = Digest.hash(config.getSenderId());
        } catch (NoSuchAlgorithmException e) {
            Log.w(LOGTAG, "SHA algorithm not present");
            fingerprint = "";
        }

        BXCRegistration registration = new BXCRegistration(username, udid, now, config.getMode(),
                enabled, tags, appVersion, osVersion, fingerprint);
        // The device name is set even when it is null or blank, unlike the constructor's
        // comparison, which treats blank as absent.
        registration.setDeviceName(deviceName);
        return registration;
    }

    /**
     * Returns the stored registration id, or null if the read throws. As with every storage access
     * in this class, unsubscribe sits in a finally block, so the subscription is released even on
     * failure.
     */
    @Override
    public String getStateName() {
        String value = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            value = storage.getRegistrationId();
            callback.run();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
        return value;
    }

    public void setRegistrationId(String regId) {
        // The server proxy is updated before the storage write, so it changes even when that write
        // fails.
        serverProxy.setSenderId(regId);
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setRegistrationId(regId);
            callback.run();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * The app version is kept in the storage token slot, and storeAppVersion writes the same slot.
     */
    private String getStoredAppVersion() {
        String version = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            version = storage.getToken();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
        return version;
    }

    private void storeAppVersion(String appVersion) {
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setToken(appVersion);
            callback.run();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * Recent means the last-sync time written by recordLastActive lies less than one day ago. For
     * example, 23 hours ago gives true and 25 hours ago gives false. With no stored time, the
     * result is false.
     */
    public boolean wasRecentlyRegistered() {
        Date lastRegistration = getLastRegistrationTime();
        boolean recentlyRegistered = false;
        if (lastRegistration != null) {
            Log.v(LOGTAG, "Last registration time: " + lastRegistration);
            Date now = new Date();
            // A last sync in the future gives a negative difference and also counts as recent.
            if ((now.getTime() - lastRegistration.getTime()) < DateUtils.DAY_IN_MILLIS) {
                recentlyRegistered = true;
            }
        }
        return recentlyRegistered;
    }

    /**
     * Returns null when nothing is stored or the read throws.
     */
    private Date getLastRegistrationTime() {
        Date date = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            date = this.storage.getLastSync();
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return date;
    }

    /**
     * The username is kept in the storage user id slot, and storeUsername writes it.
     */
    private String getStoredUsername() {
        String alias = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            alias = this.storage.getUserId();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return alias;
    }

    /**
     * Returns the stored device name from the channel slot, not a UDID. The constructor reads it
     * as the previous device name.
     */
    @Override
    public String getUdid() {
        String deviceName = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            deviceName = this.storage.getChannel();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return deviceName;
    }

    /**
     * Writes the channel slot that getUdid reads.
     */
    private void storeDeviceName(String deviceName){
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            this.storage.setChannel(deviceName);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * setEnabled writes the setting named unregister, which isUnregistered reads. A
     * StorageException is ignored, and the caller's transition still proceeds.
     */
    private void storeUnregistered(boolean unregistered) {
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setEnabled(unregistered);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    private void storeUsername(String username) {
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setUserId(username);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    @Override
    public List<String> getTags() {
        List<String> tags = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            tags = storage.getTags();
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return tags;
    }

    /**
     * Overwrites the stored tags that register, getTags and tagsChanged use.
     */
    public void updateLocalTags(List<String> tags) {
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            storage.setTags(tags);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * Compares the lists as sets, so order and duplicates are ignored. For example, stored [a, b]
     * and new [b, a, a] give false. Stored null with non-null new tags gives true, and both null
     * gives false.
     */
    public boolean tagsChanged(List<String> tags) {
        List<String> lastTags = getTags();
        if (lastTags == null) {
            return  tags != null;
        } else {
            // Null new tags against any stored list, even an empty one, counts as a change.
            return tags == null || (!lastTags.containsAll(tags) || !tags.containsAll(lastTags));
        }
    }

    /**
     * The fingerprint is kept in the storage secret slot, and storeFingerprint writes it.
     */
    private String getStoredFingerprint() {
        String secret = null;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            secret = storage.getSecret();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
        return secret;
    }

    private void storeFingerprint(String fingerprint) {
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setSecret(fingerprint);
            callback.run();
        } catch (StorageException e) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * Uses the device clock rather than ClockUtil's adjusted date. A storage failure while writing
     * the time does not stop the ping flag from being set.
     */
    void recordLastActive() {
        Date now = Calendar.getInstance().getTime();
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setLastSync(now);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        setPingSucceeded(true);
    }

    /**
     * Reads the flag that storeUnregistered writes. A failed read yields false.
     */
    private boolean isUnregistered() {
        boolean isEnabled = false;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            isEnabled = storage.isEnabled();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return isEnabled;
    }

    /**
     * Backs the wasPingSuccessful check that the constructor makes. It is set true by
     * recordLastActive and false after an asynchronous server registration failure.
     */
    private void setPingSucceeded(boolean pingSucceeded) {
        NotificationStorage.Callback callback = storage.subscribe(false);
        try {
            storage.setRegistered(pingSucceeded);
            callback.run();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
    }

    /**
     * A failed read yields false, which sends the next construction down the unregistered path.
     */
    private boolean wasPingSuccessful() {
        boolean pingSucceeded = false;
        NotificationStorage.Callback callback = storage.subscribe(true);
        try {
            pingSucceeded = storage.isRegistered();
        } catch (StorageException ignore) {
        } finally {
            storage.unsubscribe(callback);
        }
        return pingSucceeded;
    }
}
