/*
 * Maps a requested class to a shared instance: BaseNewsDateUtils yields NewsDateUtils.get(), and
 * every other class, compared by equals, yields null.
 */
package bbc.mobile.news.v3.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.util.BaseNewsDateUtils;
import bbc.mobile.news.v3.util.NewsDateUtils;

public class FlavoredManagers {

    @Nullable
    public static synchronized Object get(@NonNull final Class requester) {

        if (requester.equals(BaseNewsDateUtils.class)) {
            return NewsDateUtils.get();
        } else {
            return null;
        }
    }
}
