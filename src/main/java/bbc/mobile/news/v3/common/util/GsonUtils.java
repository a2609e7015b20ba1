/*
 * Supplies a GsonBuilder whose JSON names come from Java field names with the first character
 * dropped and the next one lowercased.
 */
package bbc.mobile.news.v3.common.util;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public class GsonUtils {

    private static String translateFieldName(Field f) {
        final String fieldName = f.getName();
        if (fieldName.length() == 1) {
            throw new RuntimeException("Invalid field name " + fieldName + " in " + f.getDeclaringClass() + ". Has " +
                "proguard been applied?");
        }
        StringBuilder translatedName = new StringBuilder();
        // For example, mTitle maps to title and mX maps to x. A one-character name throws, since
        // nothing would remain.
        translatedName.append(Character.toLowerCase(fieldName.charAt(1)));
        if (fieldName.length() > 2) {
            translatedName.append(fieldName.substring(2));
        }
        return translatedName.toString();
    }

    @NonNull
    public static GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingStrategy(field -> translateFieldName(field));
        return gsonBuilder;
    }
}
