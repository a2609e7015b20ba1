package com.optimizely.LogAndEvent;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class for building time series events and sending the persisted ones.
 *
 * <p/>
 * Pending events are read from the {@link OptimizelyDataStore}, sent up as one batch, and
 * removed from the store once the server accepted them.
 */
public class OptimizelyTimeSeriesEventsManager {

    // Gson instance
    @NonNull
    private static final Gson gson = new Gson();

    //
    // Dependencies
    //
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final OptimizelyDataStore dataStore;

    //
    // Values
    //
    @NonNull
    private final String endpointUrl;

    /**
     * Construct an instance of {@link OptimizelyTimeSeriesEventsManager}
     * @param optimizely The {@link Optimizely} instance on which to track events
     * @param dataStore The {@link OptimizelyDataStore} instance used for persisting events
     */
    public OptimizelyTimeSeriesEventsManager(@NonNull final Optimizely optimizely, @NonNull final OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        endpointUrl = "https://events.mobile.optimizely.com/";
    }

    /**
     * Stores only the metric name under "metric". With no "timer" key, sendBatch counts this event
     * as a meter. Returns null if the JSON cannot be built; the error is logged, not thrown.
     */
    @Nullable
    public Intent createMetricIntent(@NonNull final OptimizelyTimeSeriesMetric metric) {
        @Nullable Intent intent = null;
        final JSONObject toStore = new JSONObject();
        try {
            toStore.put("metric", metric.toString());

            // Create intent
            final String serializedTimeSeriesEvent = toStore.toString();
            intent = OptlyIoService.buildTimeSeriesIntent(optimizely.getContext(), serializedTimeSeriesEvent);
        } catch (JSONException e) {
            optimizely.logException(false, getClass().getSimpleName(), JSONException.class.getSimpleName(),
                    "Error building ts event json");
        }
        return intent;
    }

    /**
     * The "timer" key is what makes sendBatch file this event under timers instead of meters.
     */
    @Nullable
    public Intent createTimerIntent(@NonNull final OptimizelyTimeSeriesMetric metric, final long timerValue) {
        @Nullable Intent intent = null;
        final JSONObject toStore = new JSONObject();
        try {
            toStore.put("metric", metric.toString());
            toStore.put("timer", timerValue);

            // Create intent
            final String serializedTimeSeriesEvent = toStore.toString();
            intent = OptlyIoService.buildTimeSeriesIntent(optimizely.getContext(), serializedTimeSeriesEvent);
        } catch (JSONException e) {
            optimizely.logException(false, getClass().getSimpleName(), JSONException.class.getSimpleName(),
                    "Error building ts event json");
        }
        return intent;
    }

    /**
     * Never returns null. On a JSONException, the keys written before the failure stay and the
     * partial object is used.
     */
    @NonNull
    private JSONObject buildTagsJson() {
        final Context context = optimizely.getContext();
        JSONObject toReturn = new JSONObject();
        try {
            toReturn.put("android_version", OptimizelyUtils.getAndroidVersion());
            toReturn.put("bundle_identifier", OptimizelyUtils.getBundleIdentifier(context));
            toReturn.put("code_revision", optimizely.getData().getCodeRevision());
            // Custom tags and experiments are stored as JSON text produced by Gson, not as nested
            // JSON objects.
            toReturn.put("custom_tags", gson.toJson(optimizely.getData().getCustomTags()));
            toReturn.put("device", OptimizelyUtils.getDeviceName());
            toReturn.put("is_appstore", OptimizelyUtils.isAppStoreBuild(context));
            toReturn.put("project_id", optimizely.getProjectId());
            toReturn.put("sdk_version", com.optimizely.Build.getSdkVersion());
            toReturn.put("experiments", gson.toJson(Optimizely.getRunningExperiments()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toReturn;
    }

    /**
     * Try to send all pending events
     * @return false if building or sending the batch failed
     */
    public boolean sendPendingEvents() {
        // Starts true, so an empty store reports success without any network call.
        boolean success = true;
        final List<Pair<Long, String>> pendingEvents = dataStore.getPendingTimeSeriesEvents();
        try {
            // An empty store sends nothing, so no empty batch is ever posted.
            if (pendingEvents.size() > 0) {
                sendBatch(pendingEvents);
            }
        } catch (JSONException e) {
            optimizely.logException(true,"OptimizelyTimeSeriesEventsManager","Error converting to JSON");
            success = false;
        } catch (ParseException e) {
            optimizely.logException(true,"OptimizelyTimeSeriesEventsManager", "Error parsing server response; %1$s", new Object[]{e.getLocalizedMessage()});
            success = false;
        } catch (IOException e) {
            optimizely.logException(true,"OptimizelyTimeSeriesEventsManager","Error reading server response; %1$s", new Object[]{e.getLocalizedMessage()});
            success = false;
        }
        return success;
    }

    /**
     * Builds a batch from the pending time series events and sends it.
     * @param pendingEvents A {@link List} of stored event ids paired with the serialized events.
     * @throws JSONException if a {@link JSONObject} error occurs
     * @throws IOException if an IO error occurs trying to send events
     */
    private void sendBatch(@NonNull final List<Pair<Long, String>> pendingEvents) throws JSONException, IOException {
        JSONArray metrics = new JSONArray();
        JSONObject timers = new JSONObject();

        // Build the objects to persist
        List<Long> idsToDelete = new ArrayList<>();

        // Every id is queued for deletion, including entries that fail to parse. A malformed row
        // is therefore removed with the next accepted batch instead of being retried forever.
        for (Pair<Long, String> eventToSend : pendingEvents) {
            String json = eventToSend.second;
            try {
                final JSONObject jsonOb = new JSONObject(json);
                // Timers are keyed by metric name, so two timer events for the same metric keep
                // only the later value. Meters keep duplicates: two StartSuccess events give
                // ["StartSuccess","StartSuccess"].
                if (jsonOb.has("timer"))
                    timers.put(jsonOb.getString("metric"), jsonOb.getLong("timer"));
                else
                    metrics.put(jsonOb.getString("metric"));
            } catch (JSONException e) {
                optimizely.logException(false, OptimizelyTimeSeriesEventsManager.class.getSimpleName(), JSONArray.class.getSimpleName(),
                        "Error parsing json for ts event %s", json);
            }
            idsToDelete.add(eventToSend.first);
        }

        final String payload = buildPayload(metrics, timers);
        // Post the payload & remove from the database if successful
        postPayload(payload, idsToDelete);
    }

    /**
     * Builds a String payload from JSONArrays of metrics and timers.
     *
     * @param metrics The JSONArray of metrics of types specified by the {@link OptimizelyTimeSeriesMetric} enum.
     * @param timers The JSONObject of timer values keyed by types specified by the {@link OptimizelyTimeSeriesMetric} enum.
     * @return A String representing the JSON payload
     * @throws JSONException if an error occurs while creating the {@link JSONObject}
     */
    public String buildPayload(@NonNull JSONArray metrics, @NonNull JSONObject timers) throws JSONException {
        // Create the payload
        JSONObject toSend = new JSONObject();
        // The payload has the shape
        // {"param1":{"meters":[...],"timers":{...},"tags":{...},"user":...}}.
        JSONObject param1 = new JSONObject();

        param1.put("meters", metrics);
        param1.put("timers", timers);
        param1.put("tags", buildTagsJson());
        param1.put("user", optimizely.getOrCreateUserId(optimizely.getContext()));
        toSend.put("param1", param1);
        return toSend.toString();
    }

    /**
     * Post the given String as a json object.
     *
     * @param json The String format of the json object to send as a POST body
     * @param idsToDelete The ids of the stored events to delete once the server accepted them
     * @throws IOException If an IO exception occurs, indicating an error (which the manager will
     * record, and return false indicating failed). A failed send
     * causes the events to remain stored
     */
    /* package */ void postPayload(String json, List<Long> idsToDelete) throws IOException {
        final OkHttpClient httpClient = optimizely.getHttpClient();

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Request request = new Request.Builder().url(endpointUrl).post(requestBody).build();
        // execute() blocks the calling thread until the response arrives. A network IOException
        // propagates to sendPendingEvents, so nothing is deleted.
        final Response response = httpClient.newCall(request).execute();

        // A missing response is treated as a 400, so the events stay stored.
        final int responseCode = (response != null) ? response.code() : 400;

        try {
            // Note: codes 200-299 are all OK response codes.
            if (responseCode >= 200 && responseCode < 300) {
                // Events are deleted only after a 2xx response. Any other code leaves them to be sent
                // again on the next sendPendingEvents call.
                dataStore.deleteTimeSeriesEvents(idsToDelete);
            } else {
                optimizely.logException(true,"OptimizelyTimeSeriesEventsManager","Error sending log to server. Got status code %1$d", responseCode);
            }
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

    }

    /* Tracking Metrics States */
     public enum OptimizelyTimeSeriesMetric {
        /**
         * These strings are what toString returns, what is stored under "metric", and what the
         * server receives as meter entries and timer keys. Renaming one changes the reported data.
         */
        START_FAILED("StartTimedOut"),
        NO_RUNNING_EXP("NoRunningExp"),
        START_SUCCESS("StartSuccess"),
        VISITOR_EVENT("VisitorEvent"),
        EXPERIMENT_ACTIVATED("ExperimentActivated"),
        WAIT_FOR_DATA_FILE("WaitForDataFile"),
        ERROR_OCCURRED("ErrorOccurred"),
        LOCK_CONFLICT("ExperimentLockConflict");

        @NonNull private final String value;

        OptimizelyTimeSeriesMetric(@NonNull String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public String toString() {
            return value;
        }
    }



}
