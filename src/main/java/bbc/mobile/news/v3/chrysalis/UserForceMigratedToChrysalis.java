/*
 * Singleton state that implements both ForcedMigrationState and StatShouldBeSent; the private
 * constructor keeps INSTANCE as its only value.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class UserForceMigratedToChrysalis implements ForcedMigrationState, StatShouldBeSent {
    @NotNull
    public static final UserForceMigratedToChrysalis INSTANCE = new UserForceMigratedToChrysalis();

    private UserForceMigratedToChrysalis() {
    }
}
