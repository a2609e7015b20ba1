package com.optimizely.LogAndEvent;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.Data.OptimizelyVisitorEvent;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to manage the various events the Optimizely SDK will support
 * Events are dispatched on a dedicated handler thread
 */
public class OptimizelyEventsManager {
    private static final String TAG = "OptimizelyEventsManager";

    @NonNull
    private final OptimizelyDataStore dataStore;
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final Handler handler;
    @NonNull
    private final HandlerThread eventsThread = new HandlerThread("Events Dispatch");
    /**
     * One value serves two roles. It is the inactivity gap after which refreshSession starts a new
     * session, and the delay before scheduled session-end intents fire.
     */
    long sessionTimeoutMillis = 30000;
    // Runnable to run when the session ends
    @Nullable
    private Runnable endSessionRunnable;

    @NonNull
    private AndroidStopwatch stopwatch;

    public OptimizelyEventsManager(@NonNull Optimizely optimizely, @NonNull OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        eventsThread.start();
        handler = new Handler(eventsThread.getLooper());
        stopwatch = new AndroidStopwatch(optimizely);
    }

    /**
     * Enum (as string) of the types of events supported by Optimizely
     */
    public enum OptimizelyEventType {
        CUSTOM_EVENT("CUSTOM_EVENT"),
        MOBILE_TAP("MOBILE_TAP"),
        MOBILE_VIEW("MOBILE_VIEW"),
        REVENUE("REVENUE"),
        MOBILE_SESSION("MOBILE_SESSION");

        @NonNull
        private final String value;

        OptimizelyEventType(@NonNull final String v) {
            value = v;
        }

        @Override
        @NonNull
        public String toString() { return value; }
    }

    /**
     * Get a goal associated with the user-provided identifier
     * @param elementIdOrEvent The element identifier or the custom event string identifier
     * @param type The enum of the message type
     * @return OptimizelyGoal The goal
     */
    @Nullable
    public OptimizelyGoal findGoal(@Nullable String elementIdOrEvent, @NonNull OptimizelyEventType type) {
        List<OptimizelyGoal> goals = optimizely.getProjectData().getGoals();
        // With no goals, every type returns null, and an unsupported type is not logged either.
        if (goals.isEmpty()) {
            return null;
        }

        String typeAsString = type.toString();
        OptimizelyGoal goal;
        switch (type) {
            case CUSTOM_EVENT:
                for (OptimizelyGoal g : goals) {
                    // A custom event matches only the first element id of a goal. Goals with an
                    // empty id list are skipped.
                    if (typeAsString.equals(g.getType()) && 0 != g.getElementIds().size()
                            && g.getElementIds().get(0).equals(elementIdOrEvent)) {
                        goal = g;
                        if (!hasActiveExperiment(goal, elementIdOrEvent)) {
                            goal = null;
                        }

                        // The first goal matching by type and id is returned or rejected on its
                        // own. A later matching goal is never tried, even if it has an active
                        // experiment.
                        return goal;
                    }
                }
                break;
            case MOBILE_SESSION:
                for (OptimizelyGoal g : goals) {
                    // With a null identifier, the first goal of this type is taken. With a
                    // non-null one, any goal of this type with at least one element id matches,
                    // and the ids are not compared.
                    if (typeAsString.equals(g.getType())
                            && (null == elementIdOrEvent || 0 != g.getElementIds().size())) {
                        goal = g;
                        if (!hasActiveExperiment(goal, elementIdOrEvent)) {
                            goal = null;
                        }

                        return goal;
                    }
                }
                break;
            case REVENUE:
                for (OptimizelyGoal g : goals) {
                    if (typeAsString.equals(g.getType())
                            && (null == elementIdOrEvent || 0 != g.getElementIds().size())) {
                        goal = g;
                        if (!hasActiveExperiment(goal, elementIdOrEvent)) {
                            goal = null;
                        }

                        return goal;
                    }
                }
                break;
            case MOBILE_TAP:
                for (OptimizelyGoal g : goals) {
                    // A null identifier matches only if the goal's id list itself contains null.
                    if (typeAsString.equals(g.getType()) && g.getElementIds().contains(elementIdOrEvent)) {
                        goal = g;
                        if (!hasActiveExperiment(goal, elementIdOrEvent)) {
                            goal = null;
                        }

                        return goal;
                    }
                }
                break;
            case MOBILE_VIEW:
                for (OptimizelyGoal g : goals) {
                    if (typeAsString.equals(g.getType()) && g.getElementIds().contains(elementIdOrEvent)) {
                        goal = g;
                        if (!hasActiveExperiment(goal, elementIdOrEvent)) {
                            goal = null;
                        }

                        return goal;
                    }
                }
                break;
            default:
                optimizely.log(true, TAG, "Tried to retrieve goals data for invalid type %s", typeAsString);
        }

        return null;
    }

    /**
     * Check if the given goal is associated with an active experiment
     * @param goal The goal to check
     * @param elementIdOrEvent The elementID/event string for logging purposes
     * @return boolean Whether or not the goal is associated with an active experiment
     */
    private boolean hasActiveExperiment(OptimizelyGoal goal, String elementIdOrEvent) {
        Map<String, OptimizelyExperiment> byId = optimizely.getProjectData().getExperimentsById();

        // Look for an active experiment among the experiments of the goal
        for (String experimentId : goal.getExperimentIds()) {
            // Ids missing from the map are logged and skipped. A goal with no experiment ids
            // counts as inactive.
            OptimizelyExperiment exp = byId.get(experimentId);

            if (null != exp && exp.isActive()) {
                return true;
            } else if (null == exp) {
                optimizely.log(true, TAG, "Received goal with non-existent experiment id %1$s", experimentId);
            } else {
                optimizely.logMessage(TAG, "Got %1$s goal for elementIdOrEvent %2$s and experiment %3$s but the experiment is not active.", goal.getType(), elementIdOrEvent, exp.getExperimentId());
            }
        }

        return false;
    }

    /**
     * Construct an Intent for a click/tap/touch type event
     * @param goal the Optimizely goal to track as a conversion
     * @return an Intent to log this event or null
     */
    @Nullable
    public Intent createTouchEventIntent(OptimizelyGoal goal) {
        Intent intent = null;
        // Edit mode never produces tracking events. A goal without an id cannot be sent.
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT ||
                null == goal || null == goal.getId()) {
            return null;
        }

        OptimizelyEvent event = new OptimizelyEvent(optimizely,
                Long.toString(goal.getId()), goal.getEvent());

        optimizely.log(TAG, "Touch event conversion with description: %1$s", goal.getEvent());

        // Integrations are notified here, before the Intent is returned, whether or not the caller
        // ever starts it.
        optimizely.getIntegrationEventsDispatcher().dispatchEvent(
                String.format("Touch Event: %s", goal.getEvent()),
                event.getAffectedExperimentData());

        intent = OptlyIoService.createEventIntent(optimizely.getContext(), event.toJsonString());
        return intent;
    }

    /**
     * Create an Intent for a view event goal
     * @param simpleActivityName Name of the activity being viewed
     * @return an Intent if the activity has a goal associated with it, otherwise null
     */
    public @Nullable Intent createViewEventIntent(@NonNull String simpleActivityName) {
        Intent intent = null;
        if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.EDIT) {
            OptimizelyGoal goal = findGoal(simpleActivityName, OptimizelyEventType.MOBILE_VIEW);

            if (null != goal && null != goal.getId()) {
                OptimizelyEvent event = new OptimizelyEvent(optimizely,
                        Long.toString(goal.getId()), goal.getEvent());

                optimizely.log(TAG, "View event conversion with description: %1$s", goal.getEvent());

                optimizely.getIntegrationEventsDispatcher().dispatchEvent(
                        String.format("View Event: %s", goal.getEvent()),
                        event.getAffectedExperimentData());

                intent = OptlyIoService.createEventIntent(optimizely.getContext(), event.toJsonString());
            }
        }

        return intent;
    }

    public @Nullable Intent createCustomEventIntent(@Nullable String description, @Nullable OptimizelyGoal goal) {
        Intent intent = null;
        // A null description or goal returns null without logging. In edit mode the event is only
        // logged.
        if (null != description && null != goal) {
            if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
                optimizely.log(TAG, "Custom event triggered with description %1$s", description);
            } else if (null != goal.getId()) {
                OptimizelyEvent event = new OptimizelyEvent(optimizely,
                        Long.toString(goal.getId()),
                        description);
                optimizely.log(TAG, "Custom event conversion with description %1$s", description);

                optimizely.getIntegrationEventsDispatcher().dispatchEvent(
                        String.format("Custom Event: %s", description),
                        event.getAffectedExperimentData());

                intent = OptlyIoService.createEventIntent(optimizely.getContext(), event.toJsonString());
            } else {
                // The goal has no id, so the event cannot be tracked
                optimizely.logMessage(TAG, "Warning: a custom event has been fired (%1$s) but is not attached " +
                                "to any experiments. In order to track this event, make sure that there is " +
                                "an experiment that will track it as a goal.",
                        description);
            }
        }

        return intent;
    }

    /**
     * Create an Intent for visitor event
     * @param experiment The experiment that needs to be logged as a visitor
     * @return an Intent which fired the visitor event
     */
    public @Nullable Intent createVisitorEventIntent(@NonNull OptimizelyExperiment experiment) {
        OptimizelyVisitorEvent event = new OptimizelyVisitorEvent(optimizely, experiment);
        Intent intent = OptlyIoService.createEventIntent(optimizely.getContext(), event.toJsonString());
        return intent;
    }

    /**
     * Reset or start a session
     */
    public void refreshSession() {
        // Sessions are tracked only in NORMAL mode.
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            // If we don't have a current session, start one now
            if (!stopwatch.isRunning()) {
                stopwatch.start();
            } else {
                long current = stopwatch.getElapsedRealtime();

                // If the session was sufficiently long ago, consider it a new session
                if (current - stopwatch.getLastSplitTime()> sessionTimeoutMillis) {
                    stopwatch.start();
                }
            }

            // Cancelling the pending end means a session refreshed within the timeout does not
            // send its end events.
            handler.removeCallbacks(endSessionRunnable);
        }
    }

    /**
     * Capture the current session as a session event
     * @return Intent which represents the sessionSnapshot
     */
    public Intent createSessionSnapshotIntent() {
        Intent intent = null;
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            // Make sure we capture the last split
            stopwatch.split();
            // A null identifier selects the first session goal regardless of element ids.
            OptimizelyGoal goal = findGoal(null, OptimizelyEventType.MOBILE_SESSION);

            if (null != goal) {
                try {
                    OptimizelyEvent event = stopwatch.createSessionEvent(goal.getId());
                    intent = OptlyIoService.createEventIntent(optimizely.getContext(), event.toJsonString());
                } catch (Stopwatch.InvalidSplitException ise) {
                    optimizely.log(true, TAG, "Stopwatch didn't have a valid session when getting snapshot");
                } catch (Stopwatch.InvalidStartTimestampException iste) {
                    optimizely.log(true, TAG, "Stopwatch didn't have a valid session start timestamp when getting snapshot");
                }
            }
        }

        return intent;
    }

    /**
     * Schedule a delayed session end request.
     *
     * The session end will happen in sessionTimeoutMillis milliseconds UNLESS cancelled by {@link #refreshSession}.
     */
    public void scheduleSessionEnd(Intent... intents) {
        endSessionRunnable = new Runnable() {
            @Override
            public void run() {
                optimizely.logMessage(TAG, "Session ended event");

                for (Intent intent : intents) {
                    optimizely.getContext().startService(intent);
                }
            }
        };

        // The runnable runs on the events thread after the delay. refreshSession removes it by the
        // reference stored above.
        handler.postDelayed(endSessionRunnable, sessionTimeoutMillis);
    }

    /**
     * Send pending events
     * @return true if events were sent successfully, false otherwise
     */
    public boolean sendPendingEvents () {
        // An empty pending list counts as success.
        boolean didSuceed = true;
        List<Pair<Long, String>> events = dataStore.getPendingEvents();

        try {
            if (events.size() > 0) {
               sendEvents(events);
            }
        } catch (IOException ioe) {
            optimizely.log(true, TAG, "Error receiving server response while sending event. Please check your network connection: " + ioe.getLocalizedMessage());
            didSuceed = false;
        } catch (ParseException pe) {
            optimizely.log(true, TAG, "Error parsing server response while sending event: " + pe.getLocalizedMessage());
            didSuceed = false;
        }

        return didSuceed;
    }

    /**
     * Append the top-level values of a JSON object, plus the send time, as query parameters
     * @param json The JSON to append as a query
     * @param queryBuilder The builder to append to
     */
    private void appendJsonToQuery(String json, @NonNull Uri.Builder queryBuilder) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The send time is in whole seconds, for example 1234567 ms gives "1234".
            jsonObject.put("tsent", Long.toString(System.currentTimeMillis() / 1000));
            // Only top-level keys become parameters. Nested objects or arrays are sent as their
            // JSON text. If parsing fails, nothing is appended and the request still goes out
            // without parameters.
            Iterator<String> keys = jsonObject.keys();

            if (null != keys) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    queryBuilder.appendQueryParameter(key, jsonObject.getString(key));
                }
            }
        } catch (JSONException exception) {
            optimizely.logException(false, TAG,  "JSONException", "Error building query from json %s", json);
        }
    }

    /**
     * Send the given events to the log server and delete the ones that were accepted
     * @param events the stored events as (id, JSON) pairs
     */
    private void sendEvents (List<Pair<Long, String>> events) throws IOException, ParseException {
        String projectId = optimizely.getProjectId();
        // With an empty project id nothing is sent and all events stay stored.
        if (projectId.equals("")) {
            return;
        }
        OkHttpClient client = optimizely.getHttpClient();
        List<Long> idsToDelete = new ArrayList<Long>();

        for (Pair<Long, String> entry : events) {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https")
                    .authority(projectId + "." + "log.optimizely.com")
                    .appendPath("event");

            appendJsonToQuery(entry.second, builder);

            String getUrl = builder.build().toString();
            Request request = new Request.Builder()
                    .url(getUrl)
                    .build();

            // execute() blocks until the response arrives, so this must not run on Android's main
            // thread, which forbids network access.
            Response response;
            try {
                response = client.newCall(request).execute();
            } catch (IOException ioe) {
                // Events already accepted in this batch are deleted before the error propagates.
                dataStore.deleteEvents(idsToDelete);
                throw ioe;
            }
            ResponseBody body = response.body();
            int status = response.code();

            // Only 2xx responses mark an event for deletion. Any other status leaves it stored for
            // a later attempt.
            if (status >= 200 && status < 300) {
                idsToDelete.add(entry.first);
            } else { // bad response in HTTP protocol, but no IOEx
                optimizely.log(true, TAG, "Error sending log to server. Got status code %1$d", status);
            }

            if (null != body) {
                body.close(); // body needs to be closed to allow for connection re-use.
            }
        }

        // Accepted events are deleted in a single batch after all requests.
        long sentCount = dataStore.deleteEvents(idsToDelete);

        // A count mismatch is only logged and does not change the result of sendPendingEvents.
        if (sentCount != idsToDelete.size()) {
            optimizely.log(true, TAG, "Error clearing events that were sent to the server");
        }
        optimizely.logMessage(TAG, "Sent %d events.", idsToDelete.size());
    }
}
