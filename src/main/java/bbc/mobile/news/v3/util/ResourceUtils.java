package bbc.mobile.news.v3.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AnyRes;

/**
 * Helpers for resource ids that may point at a theme attribute rather than at a resource.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * An id of a theme attribute is resolved through the context's theme to the resource it names;
     * any other id (or an attribute the theme does not set) is returned as it is.
     */
    @AnyRes
    public static int resolveResIdentifier(Context context, @AnyRes int resId) {
        final Resources resources = context.getResources();
        try {
            if (!"attr".equals(resources.getResourceTypeName(resId))) {
                return resId;
            }
        } catch (Resources.NotFoundException e) {
            return resId;
        }
        final TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(resId, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return resId;
    }
}
