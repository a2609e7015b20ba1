/*
 * A single callback, run when a long press occurs.
 */
package bbc.mobile.news.v3.wear.ui;

public interface LongPressListener {
    public void onLongPress();
}
