package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyConfig;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.Optimizely;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the flat, short-keyed fields that make up a visitor or conversion event.
 */
class EventUtils {
    /**
     * Adds relevant fields from an {@link OptimizelyExperiment} to the JSON representation of a visitor event.
     *
     * @param optimizely {@link Optimizely} instance to which this event applies.
     * @param experiment {@link OptimizelyExperiment} whose variation is used in this event.
     * @param jsonObject the {@link JSONObject} representation of the {@link OptimizelyVisitorEvent};
     * @throws JSONException if an error occurs writing to the {@link JSONObject}
     */
    static void putVisitorEvent(@NonNull Optimizely optimizely, @NonNull OptimizelyExperiment experiment,
                                @NonNull JSONObject jsonObject)
            throws JSONException {
        putCommonFields(optimizely, jsonObject);
        jsonObject.put("n", "visitor-event");
        // For visitor events "g[]" carries the experiment id. In putConversionEvent the same key
        // carries the goal id.
        jsonObject.put("g[]", experiment.getExperimentId());
        // The key is "x" plus the experiment id, so id "123" gives "x123". Without a variation,
        // the value is the four-letter string "null", not JSON null.
        String keyExperiment = "x" + experiment.getExperimentId();
        OptimizelyVariation variation = experiment.getActiveVariation();
        String valueExperiment = variation != null && variation.getVariationId() != null ?
                variation.getVariationId() : "null";
        jsonObject.put(keyExperiment, valueExperiment);
    }

    /**
     * Adds relevant fields from a set of {@link OptimizelyExperiment}s to the JSON representation
     * of a conversion event.
     *
     * @param optimizely {@link Optimizely} instance to which this event applies.
     * @param goalId ID of the event triggered to fire this conversion event.
     * @param description description attached to event trigger.
     * @param experiments {@link OptimizelyExperiment}s whose goals are achieved by this event.
     * @param jsonObject the {@link JSONObject} representation of the conversion event;
     * @throws JSONException if an error occurs writing to the {@link JSONObject}
     */
    static void putConversionEvent(@NonNull Optimizely optimizely, @Nullable String goalId, @Nullable String description,
                                   @NonNull List<OptimizelyExperiment> experiments, @NonNull JSONObject jsonObject)
            throws JSONException {

        putCommonFields(optimizely, jsonObject);
        // org.json's put with a null value removes the key, so a null description or goal id
        // leaves "n" or "g[]" out.
        jsonObject.put("n", description);
        jsonObject.put("g[]", goalId);

        // Each experiment adds its own x-key. Two experiments with the same id keep only the last
        // variation.
        for (OptimizelyExperiment experiment : experiments) {
            String keyExperiment = "x" + experiment.getExperimentId();
            OptimizelyVariation variation = experiment.getActiveVariation();
            String valueExperiment = variation != null && variation.getVariationId() != null ?
                    variation.getVariationId() : "null";
            jsonObject.put(keyExperiment, valueExperiment);
        }
    }

    /**
     * Adds the fields that every event payload carries.
     *
     * @param optimizely {@link Optimizely} instance to which this event applies.
     * @param jsonObject the JSON representation of the event to append the common
     * payload information to
     * @throws JSONException if a JSON error occurs while appending to the jsonObject
     */
    private static void putCommonFields(@NonNull Optimizely optimizely, @NonNull JSONObject jsonObject) throws JSONException {
        OptimizelyData data = optimizely.getData();
        OptimizelyConfig cfg = data.getConfig();
        boolean hasConfig = cfg != null;

        // The user id is sent with an "oeu-" prefix.
        jsonObject.put("u", "oeu-" + optimizely.getOrCreateUserId(optimizely.getContext()));

        // add "p" (ppid) if it exists
        if (optimizely.getPpid(optimizely.getContext()) != null) {
            jsonObject.put("p", optimizely.getPpid(optimizely.getContext()));
        }

        // add "a" (account ID)
        jsonObject.put("a", optimizely.getProjectId());

        // add "d" (version id)
        jsonObject.put("d", optimizely.getData().getVersionId());

        // add "time" (Unix timestamp rounded to seconds)
        jsonObject.put("time", Long.toString(System.currentTimeMillis() / 1000L));

        // add "y" (IP trimming bit)
        jsonObject.put("y", hasConfig && cfg.isIpAnonymization());

        // finally, "src"
        jsonObject.put("src", String.format("%s:%s", OptimizelyUtils.getSdkName(), com.optimizely.Build.getSdkVersion()));
    }
}
