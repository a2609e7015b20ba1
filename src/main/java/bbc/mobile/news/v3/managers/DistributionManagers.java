package bbc.mobile.news.v3.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DistributionManagers {

    /**
     * Always returns null, whatever class is asked for.
     */
    @Nullable
    public static synchronized Object get(@NonNull final Class requester) {
        return null;
    }
}
