/*
 * Singleton UserNeverForceMigrated state with no data; the private constructor keeps INSTANCE as
 * its only value.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

public final class UserNotSignedIn implements UserNeverForceMigrated {
    @NotNull
    public static final UserNotSignedIn INSTANCE = new UserNotSignedIn();

    private UserNotSignedIn() {
    }
}
