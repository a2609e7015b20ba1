/*
 * Adds a revenue amount to a conversion event: the parent class builds the payload, and this
 * subclass puts the stored revenue under key "v" only when that payload exists.
 */
package com.optimizely.LogAndEvent.Data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyRevenueEvent extends OptimizelyEvent {

    private int revenue;

    @Override
    @Nullable
    protected JSONObject buildJson() {
        // This is null when no experiment is affected or building failed, and then no revenue is
        // added.
        JSONObject jsonObject = super.buildJson();
        if (jsonObject != null) {
            try {
                // If this put fails, the event is still returned without its revenue.
                jsonObject.put("v", revenue);
            } catch (JSONException e) {
                // unable to insert revenue amount
            }
        }
        return jsonObject;
    }

    /**
     * Constructs a new instance of {@link OptimizelyRevenueEvent}.
     * Not public.
     */
    protected OptimizelyRevenueEvent(@NonNull final Optimizely optimizely, @NonNull final String goalId,
                                     final String description, final int revenue) {
        super(optimizely, goalId, description);
        this.revenue = revenue;
    }
}
