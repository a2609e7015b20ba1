package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class representing a session to be tracked with Optlyio
 * Contains fields related to this session that help us differentiate the session events from others
 * such as conversion events and {@link OptimizelyRevenueEvent}
 */
public class OptimizelySessionEvent extends OptimizelyEvent {

    // Attributes - reporting relevant fields
    private final long sessionBeginTime;
    private final long sessionLength;

    public OptimizelySessionEvent(@NonNull final Optimizely optimizely, @NonNull final String goalId, final String description, final long sessionBeginTime, final long sessionLength) {
        super(optimizely, goalId, description);
        this.sessionBeginTime = sessionBeginTime;
        this.sessionLength = sessionLength;
    }

    @Override
    @Nullable
    protected JSONObject buildJson() {
        JSONObject jsonObject = super.buildJson();
        if (jsonObject != null) {
            try {
                // Replaces the send-time seconds from putCommonFields with the session start time,
                // written as a string in whatever unit the caller passed.
                jsonObject.remove("time");
                jsonObject.put("time", Long.toString(sessionBeginTime));
                // "v" holds the session length as a string and shares its key with the revenue
                // field.
                jsonObject.put("v", Long.toString(sessionLength));
            } catch (JSONException e) {
                // keep the event as built so far
            }
        }

        return jsonObject;
    }
}
