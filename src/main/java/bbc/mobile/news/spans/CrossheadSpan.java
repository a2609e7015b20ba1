/*
 * A Span subtype with no extra fields; its type is the only thing it adds.
 */
package bbc.mobile.news.spans;

public class CrossheadSpan extends Span {
    public CrossheadSpan(int start, int end) {
        super(start, end);
    }
}
