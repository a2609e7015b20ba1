/*
 * Receives the outcome of a referrer lookup: onSuccess carries the referrer string, and onFail
 * carries nothing.
 */
package bbc.mobile.news.v3.attribution;

import org.jetbrains.annotations.NotNull;

public interface ReferrerStatusListener {
    void onFail();

    void onSuccess(@NotNull String referrer);
}
