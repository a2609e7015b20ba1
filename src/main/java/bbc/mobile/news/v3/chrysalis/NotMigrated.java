/*
 * Singleton UserNeverForceMigrated state; its private constructor keeps INSTANCE as the only
 * value.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class NotMigrated implements UserNeverForceMigrated {
    @NotNull
    public static final NotMigrated INSTANCE = new NotMigrated();

    private NotMigrated() {
    }
}
