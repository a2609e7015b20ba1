/*
 * A Span subtype with no extra fields; its type is the only thing it adds.
 */
package bbc.mobile.news.spans;

public class ItalicSpan extends Span {
    public ItalicSpan(int start, int end) {
        super(start, end);
    }
}
