/*
 * Singleton UserNeverForceMigrated state, not a StatShouldBeSent; the private constructor keeps
 * INSTANCE as the only value.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class SelfMigratedToChrysalis implements UserNeverForceMigrated {
    @NotNull
    public static final SelfMigratedToChrysalis INSTANCE = new SelfMigratedToChrysalis();

    private SelfMigratedToChrysalis() {
    }
}
