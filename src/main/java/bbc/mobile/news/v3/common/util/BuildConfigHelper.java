/*
 * Exposes build settings as constants, each read once by reflection from a static field of the
 * same-named class in the v3.util package when this class is initialised. An absent or unreadable
 * field yields false for flags, Integer.MIN_VALUE for the version code and null for strings. Flag
 * and version code fields of another type get the same fallbacks.
 */
package bbc.mobile.news.v3.common.util;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * Provides simplified access to BuildConfig fields
 */
public class BuildConfigHelper {

    public static final boolean DEBUG = getBooleanField("DEBUG");
    public static final boolean DISTRIBUTION_IS_INTERNAL = getBooleanField("DISTRIBUTION_IS_INTERNAL");

    public static final String APPLICATION_ID = (String) getFieldValue("APPLICATION_ID");
    public static final int VERSION_CODE = getVersionCodeField();
    public static final String VERSION_NAME = (String) getFieldValue("VERSION_NAME");
    public static final boolean VERSION_IS_GNL = getBooleanField("VERSION_IS_GNL");

    public static final String FLAVOR_version = (String) getFieldValue("FLAVOR_version");

    public static final String ECHO_CUSTOMER_ID = (String) getFieldValue("ECHO_CUSTOMER_ID");
    public static final String ECHO_PUBLISHER_SECRET = (String) getFieldValue("ECHO_PUBLISHER_SECRET");
    public static final String ECHO_SITE = (String) getFieldValue("ECHO_SITE");
    public static final String ECHO_APP_NAME = (String) getFieldValue("ECHO_APP_NAME");
    public static final String ECHO_DAXCORP_SITE = (String) getFieldValue("ECHO_DAXCORP_SITE");

    private static boolean getBooleanField(String fieldName) {
        Object fieldValue = getFieldValue(fieldName);
        if (fieldValue != null && fieldValue instanceof Boolean) {
            return (boolean) fieldValue;
        }

        return false;
    }

    /**
     * Integer.MIN_VALUE marks a missing version code, so it can't be mistaken for a real, positive
     * code.
     */
    private static int getVersionCodeField() {
        Object fieldValue = getFieldValue("VERSION_CODE");
        if (fieldValue != null && fieldValue instanceof Integer) {
            return (int) fieldValue;
        }
        return Integer.MIN_VALUE;
    }

    @Nullable
    private static Object getFieldValue(String fieldName) {
        try {
            // getDeclaredField finds only fields declared on that class, not inherited ones, and
            // setAccessible lets private fields be read. get(null) reads a static field; an
            // instance field would throw and end in the null fallback.
            Field field = bbc.mobile.news.v3.util.BuildConfigHelper.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
