/*
 * A marker interface with no methods; BaseActivityStatsDelegate implements it.
 */
package bbc.mobile.news.v3.app;

public interface ActivityStatsDelegate {
}
