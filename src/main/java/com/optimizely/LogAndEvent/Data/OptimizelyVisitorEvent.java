package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link OptimizelyVisitorEvent} models an event that is fired on the server (in the UI) to measure
 * some aspect of a user's experience.
 */
public class OptimizelyVisitorEvent {

    private final Optimizely optimizely;
    private final OptimizelyExperiment experiment;
    private final OptimizelyAttributesManager attributesManager;


    /**
     * Construct a new instance of {@link OptimizelyVisitorEvent}, to represent an event
     * @param optimizely The {@link Optimizely} parent instance, to which this event belongs
     * @param experiment The experiment to track the event in
     */
    public OptimizelyVisitorEvent(@NonNull final Optimizely optimizely, @NonNull final OptimizelyExperiment experiment) {
        this.optimizely = optimizely;
        this.experiment = experiment;
        this.attributesManager = optimizely.getAttributesManager(optimizely.getContext());
    }

    /**
     * Get the JSON representation of this event
     *
     * @return the JSON string (really it's just {@link JSONObject#toString()})
     */
    @Nullable
    public String toJsonString() {
        // Unlike OptimizelyEvent, no visited or goal filter applies, so an event is built for any
        // experiment. The result is null only when JSON building fails, and that failure is
        // logged.
        String visitorEventString;
        JSONObject eventDict = new JSONObject();
        try {
            EventUtils.putVisitorEvent(optimizely, experiment, eventDict);
            // Attributes are written into the same flat object after the event fields.
            attributesManager.addAttributes(eventDict);
            visitorEventString = eventDict.toString();
        } catch (JSONException e) {
            optimizely.logException(false, OptimizelyVisitorEvent.class.getSimpleName(),
                    JSONException.class.getSimpleName(),
                    "Error serializing visitor event to json");
            visitorEventString = null;
        }
        return visitorEventString;

    }
}
