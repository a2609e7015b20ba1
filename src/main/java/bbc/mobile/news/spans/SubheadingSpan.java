/*
 * A Span subtype that adds no state; only its type sets it apart from sibling spans.
 */
package bbc.mobile.news.spans;

public class SubheadingSpan extends Span {
    public SubheadingSpan(int start, int end) {
        super(start, end);
    }
}
