/*
 * Contract for starting and stopping attribution against an Android Context, with a nested
 * listener for attribution failures, conversion data success or failure, and app-open attribution
 * data.
 */
package uk.co.quarator.attribution;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AttributionProvider {
    void start(@NotNull Context context);
    void stop(@NotNull Context context);

    /**
     * Every callback parameter may be null, so implementations must handle null errors and null
     * maps.
     */
    public interface ConversionListener {
        void onAttributionFailure(@Nullable String error);
        void onConversionDataSuccess(@Nullable Map<String, ? extends Object> conversionData);
        void onConversionDataFail(@Nullable String error);
        void onAppOpenAttribution(@Nullable Map<String, String> attributionData);
    }
}
