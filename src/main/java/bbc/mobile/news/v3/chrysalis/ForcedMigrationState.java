/*
 * Marker interface with no members, shared by the migration state singletons.
 */
package bbc.mobile.news.v3.chrysalis;

public interface ForcedMigrationState {
}
