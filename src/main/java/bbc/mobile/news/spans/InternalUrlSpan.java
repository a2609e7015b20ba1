/*
 * A Span that also carries a URL string, fixed at construction and returned unchanged by getUrl.
 */
package bbc.mobile.news.spans;

public class InternalUrlSpan extends Span {
    private final String url;

    public InternalUrlSpan(int start, int end, String url) {
        super(start, end);

        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
