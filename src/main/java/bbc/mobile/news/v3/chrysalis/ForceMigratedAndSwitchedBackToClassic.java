/*
 * Singleton that is both a ForcedMigrationState and a StatShouldBeSent; the private constructor
 * makes INSTANCE its only value.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class ForceMigratedAndSwitchedBackToClassic implements ForcedMigrationState, StatShouldBeSent {
    @NotNull
    public static final ForceMigratedAndSwitchedBackToClassic INSTANCE = new ForceMigratedAndSwitchedBackToClassic();

    private ForceMigratedAndSwitchedBackToClassic() {
    }
}
