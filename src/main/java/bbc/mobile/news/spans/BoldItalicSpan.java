/*
 * A Span subtype that adds no state, so only its type sets it apart from the other spans.
 */
package bbc.mobile.news.spans;

public class BoldItalicSpan extends Span {
    public BoldItalicSpan(int start, int end) {
        super(start, end);
    }
}
