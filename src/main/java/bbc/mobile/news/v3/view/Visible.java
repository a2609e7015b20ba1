/*
 * Contract for objects that report and accept a boolean visibility flag.
 */
package bbc.mobile.news.v3.view;

public interface Visible {
    boolean isVisible();

    void setIsVisible(boolean isVisible);
}
