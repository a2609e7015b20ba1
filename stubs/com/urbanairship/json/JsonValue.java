/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One JSON value: null, a string, number, boolean, JsonMap or list of values.
 */
public class JsonValue implements JsonSerializable {

    public static final JsonValue NULL = new JsonValue(null);

    @Nullable
    private final Object value;

    private JsonValue(@Nullable final Object value) {
        this.value = value;
    }

    @NonNull
    public static JsonValue parseString(@Nullable final String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            return fromParsed(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    private static JsonValue fromParsed(@Nullable final Object parsed) throws JSONException {
        if (parsed == null || parsed == JSONObject.NULL) {
            return NULL;
        }
        if (parsed instanceof JSONObject) {
            final JSONObject object = (JSONObject) parsed;
            final Map<String, JsonValue> map = new LinkedHashMap<>();
            final Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                map.put(key, fromParsed(object.get(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (parsed instanceof JSONArray) {
            final JSONArray array = (JSONArray) parsed;
            final List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromParsed(array.get(i)));
            }
            return new JsonValue(list);
        }
        return new JsonValue(parsed);
    }

    /**
     * Wraps a string, number, boolean, JsonMap, JsonSerializable or null.
     */
    @NonNull
    public static JsonValue wrap(@Nullable final Object object) {
        if (object == null) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonSerializable && !(object instanceof JsonMap)) {
            return ((JsonSerializable) object).toJsonValue();
        }
        // Any other object, a List or Map included, is stored here as given in this stub, whereas
        // the SDK's wrap turns collections, arrays and maps into lists of JsonValue and JsonMaps.
        return new JsonValue(object);
    }

    /**
     * The string, or defaultValue for any other kind of value.
     */
    @Nullable
    public String getString(@Nullable final String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }

    @NonNull
    public String optString() {
        return getString("");
    }

    /**
     * The map, or an empty one for any other kind of value.
     */
    @NonNull
    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY_MAP;
    }

    @NonNull
    public JsonMap requireMap() throws JsonException {
        if (!(value instanceof JsonMap)) {
            throw new JsonException("Expected map: " + this);
        }
        return (JsonMap) value;
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof JsonValue)) {
            return false;
        }
        final Object otherValue = ((JsonValue) other).value;
        return value == null ? otherValue == null : value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    /**
     * The value as JSON text.
     */
    @NonNull
    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(toJson(value));
    }

    private static Object toJson(@Nullable final Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JsonMap) {
            final Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonValue> entry : ((JsonMap) value).getMap().entrySet()) {
                map.put(entry.getKey(), toJson(entry.getValue().value));
            }
            return new JSONObject(map);
        }
        if (value instanceof List) {
            final JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(((JsonValue) item).value));
            }
            return array;
        }
        return value;
    }
}
