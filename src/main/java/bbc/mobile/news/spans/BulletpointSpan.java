/*
 * A Span subtype that adds no state; only its type sets it apart from sibling spans.
 */
package bbc.mobile.news.spans;

public class BulletpointSpan extends Span {
    public BulletpointSpan(int start, int end) {
        super(start, end);
    }
}
