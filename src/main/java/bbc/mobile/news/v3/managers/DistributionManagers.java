/*
 * Answers every class lookup with null; get returns no instance for any requester.
 */
package bbc.mobile.news.v3.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DistributionManagers {

    @Nullable
    public static synchronized <T> T get(@NonNull final Class<T> requester) {
        return null;
    }
}
