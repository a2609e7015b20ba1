/*
 * Answers one yes-or-no question: whether the app counts as updated.
 */
package bbc.mobile.news.v3.attribution;

public interface UpdateChecker {
    boolean isAppUpdated();
}
