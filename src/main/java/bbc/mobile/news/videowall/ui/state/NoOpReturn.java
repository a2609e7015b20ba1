/*
 * Enum with exactly one constant, NULL, so references hold that value.
 */
package bbc.mobile.news.videowall.ui.state;

public enum NoOpReturn {
    NULL
}
