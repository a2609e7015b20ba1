/*
 * Marker interface with no members; of the states shown, UserForceMigratedToChrysalis and
 * ForceMigratedAndSwitchedBackToClassic implement it.
 */
package bbc.mobile.news.v3.chrysalis;

public interface StatShouldBeSent {
}
