/*
 * Singleton ForcedMigrationState with no state; the private constructor keeps INSTANCE as the only
 * value, and the class is not marked StatShouldBeSent.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class AlreadyInChrysalisWhenForcedMigrated implements ForcedMigrationState {
    @NotNull
    public static final AlreadyInChrysalisWhenForcedMigrated INSTANCE = new AlreadyInChrysalisWhenForcedMigrated();

    private AlreadyInChrysalisWhenForcedMigrated() {
    }
}
