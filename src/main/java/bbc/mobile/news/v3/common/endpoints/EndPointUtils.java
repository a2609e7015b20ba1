package bbc.mobile.news.v3.common.endpoints;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Placeholders that every endpoint URL may carry, with the values the app fills in.
 */
public final class EndPointUtils {

    /**
     * "{env}" stands for the content environment; the app reads the live one.
     */
    public static final Map<String, String> BASE_PLACEHOLDER_PARAMS;

    static {
        Map<String, String> params = new HashMap<>();
        params.put("env", "live");
        BASE_PLACEHOLDER_PARAMS = Collections.unmodifiableMap(params);
    }

    private EndPointUtils() {
    }
}
