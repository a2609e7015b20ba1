/*
 * Starts a referrer lookup that reports to the given listener, and stops it; both calls take a
 * Context.
 */
package bbc.mobile.news.v3.attribution;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ReferralReceiver {
    void start(@NotNull Context context, @NotNull ReferrerStatusListener referrerStatusListener);

    void stop(@NotNull Context context);
}
