/*
 * Narrows ForcedMigrationState; NotMigrated, SelfMigratedToChrysalis and UserNotSignedIn implement
 * it.
 */
package bbc.mobile.news.v3.chrysalis;

public interface UserNeverForceMigrated extends ForcedMigrationState {
}
