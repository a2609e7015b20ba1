package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.Optimizely;
import com.optimizely.integration.IntegrationEventsDispatcher;
import com.optimizely.integration.OptimizelyExperimentData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link OptimizelyEvent} models an event that is fired on the server (in the UI) to measure
 * some aspect of a user's experience.
 */
public class OptimizelyEvent {

    @NonNull private final Optimizely optimizely;
    @Nullable private final String goalId;
    @Nullable private final String description;
    @NonNull private final OptimizelyAttributesManager attributesManager;

    /**
     * Construct a new instance of {@link OptimizelyEvent}, to represent an event
     * @param optimizely The {@link Optimizely} parent instance, to which this event belongs
     * @param goalId The ID for the goal
     * @param description A description of the event
     */
    public OptimizelyEvent(@NonNull final Optimizely optimizely, @Nullable final String goalId,
                           @Nullable final String description) {
        this.optimizely = optimizely;
        this.goalId = goalId;
        // A null description is stored as "", so conversion events always carry "n".
        this.description = description == null ? "" : description;
        this.attributesManager = optimizely.getAttributesManager(optimizely.getContext());
    }

    /**
     * Generate an event from the current state of the SDK (experiment/variation we're in, etc.)
     * @return the correctly-formatted object
     */
    @Nullable protected JSONObject buildJson() {
        JSONObject jsonObject;
        List<OptimizelyExperiment> affectedExperiments = getAffectedExperiments();
        // An event that touches no qualifying experiment produces null and is not sent.
        if (!affectedExperiments.isEmpty()) {
            jsonObject = new JSONObject();
            try {
                // add the main fields
                EventUtils.putConversionEvent(optimizely, goalId, description, affectedExperiments, jsonObject);
                // handle attributes
                attributesManager.addAttributes(jsonObject);
            } catch (JSONException e) {
                // error adding to the JSON object
                jsonObject = null;
            }
        } else {
            // no valid experiments active for this conversion event
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Get a list of experiments currently active on this user that will be considered by the results for this event
     * @return the experiments, in no particular order
     */
    @NonNull private List<OptimizelyExperiment> getAffectedExperiments() {
        List<OptimizelyExperiment> experiments = new ArrayList<>();
        Map<String, OptimizelyExperiment> experimentMap = optimizely.getData().getExperiments();
        for (Map.Entry<String, OptimizelyExperiment> e : experimentMap.entrySet()) {
            OptimizelyExperiment experiment = e.getValue();
            // An experiment counts only if it has an id and an active variation, has been visited
            // at least once, and contains this goal. The null checks run first, so
            // isGoalInExperiment never gets a null experiment id.
            if (experiment != null && experiment.getExperimentId() != null && experiment.getActiveVariation() != null &&
                    experiment.getVisitedCount() > 0 && optimizely.getData().isGoalInExperiment(goalId, experiment.getExperimentId())) {
                experiments.add(experiment);
            }
        }
        return experiments;
    }

    /**
     * Get a list of experiments paired with active variations current on this user that will be considered by the results for this event
     * @return Objects that represent the affected experiments and active variations
     */
    @NonNull public List<OptimizelyExperimentData> getAffectedExperimentData() {
        List<OptimizelyExperiment> experiments = getAffectedExperiments();
        // Uses the same filter as buildJson, giving one entry per affected experiment.
        List<OptimizelyExperimentData> experimentData = new ArrayList<>(experiments.size());
        for (OptimizelyExperiment experiment : experiments) {
            experimentData.add(IntegrationEventsDispatcher.createExperimentData(optimizely.getData(), experiment));
        }
        return experimentData;
    }

    /**
     * Get the JSON representation of this event
     * @return the JSON string (really it's just {@link JSONObject#toString()}), or null if no experiment is affected
     */
    @Nullable public String toJsonString() {
        // buildJson is overridden by subclasses, so this also produces the revenue and session
        // forms.
        @Nullable JSONObject jsonObject = buildJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }
}
