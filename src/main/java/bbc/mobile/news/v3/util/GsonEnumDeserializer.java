package bbc.mobile.news.v3.util;

import bbc.mobile.news.v3.common.util.BBCLog;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Custom enum deserializer for gson.  This deserializer looks for a static method
 * named "fromJson" taking a String in the enum class to resolve values, and falls
 * back to {@link Enum#valueOf(Class, String)} if there is none.
 *
 * @param <T> type of enum
 */
public final class GsonEnumDeserializer<T extends Enum<T>> implements JsonDeserializer<T> {
    private static final String TAG = GsonEnumDeserializer.class.getSimpleName();

    /**
     * Instantiate an enum value by passing the string of the JSON value
     *
     * Finds a static method named "fromJson" that returns the enum value for the string
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            String value = json.getAsString();
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) typeOfT;
            try {
                // getMethod finds only public methods, so fromJson must be public and static.
                Method m = type.getMethod("fromJson", String.class);
                // A null returned by fromJson is passed through with no fallback.
                return (T) m.invoke(null, value);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // valueOf needs the exact, case-sensitive constant name.
                return Enum.valueOf(type, value);
            }
        } catch (IllegalArgumentException e) {
            BBCLog.e(TAG, "deserialize", e);
            throw new JsonParseException(e);
        }
    }
}
