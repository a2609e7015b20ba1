package bbc.mobile.news.v3.ui.adapters.common.span;

/**
 * An item that says how many spans of the 12-span grid it takes.
 */
public interface Spannable {
    SpanSize getItemSpanSize();
}
