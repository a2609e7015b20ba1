/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: names to values, in insertion order.
 */
public class JsonMap implements JsonSerializable {

    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(@Nullable final Map<String, JsonValue> map) {
        this.map = map == null ? Collections.<String, JsonValue>emptyMap() : new LinkedHashMap<>(map);
    }

    @Nullable
    public JsonValue get(@NonNull final String key) {
        return map.get(key);
    }

    /**
     * JsonValue.NULL for a missing name.
     */
    @NonNull
    public JsonValue opt(@NonNull final String key) {
        final JsonValue value = map.get(key);
        return value != null ? value : JsonValue.NULL;
    }

    @NonNull
    Map<String, JsonValue> getMap() {
        return map;
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return JsonValue.wrap(this);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof JsonMap && map.equals(((JsonMap) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonValue().toString();
    }
}
