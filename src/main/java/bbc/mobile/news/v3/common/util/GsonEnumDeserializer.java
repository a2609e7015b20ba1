/*
 * Gson deserializer for enum types. It reads the JSON value as a string and converts it through a
 * public static fromJson(String) on the enum when one exists, and otherwise through the constant
 * name.
 */
package bbc.mobile.news.v3.common.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * if the enum class contains method like:
 *
 * public static UserSource fromJson(String s) {...}
 *
 * it will be used, otherwise normal deserialize will be used by enum's name
 */
public final class GsonEnumDeserializer<T extends Enum<T>> implements JsonDeserializer<T> {

    private static final String TAG = GsonEnumDeserializer.class.getSimpleName();

    @SuppressWarnings("unchecked")
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            final String jsonString = json.getAsString();
            final Class<T> enumClass = (Class) typeOfT;
            try {
                // getMethod sees only public methods. If fromJson throws or can't be accessed, the
                // stack trace is printed and valueOf is used instead.
                final Method method = enumClass.getMethod("fromJson", String.class);
                // Whatever fromJson returns, null included, becomes the result.
                return (T) method.invoke(null, jsonString);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // valueOf needs the exact, case-sensitive constant name. An unknown name throws
            // IllegalArgumentException, which is logged and rethrown as JsonParseException.
            return Enum.valueOf(enumClass, jsonString);
        } catch (IllegalArgumentException e) {
            BBCLog.e(TAG, "deserialize", e);
            throw new JsonParseException(e);
        }
    }
}
