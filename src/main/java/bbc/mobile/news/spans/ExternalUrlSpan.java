/*
 * A Span that also carries a URL string, fixed at construction and returned unchanged by getUrl.
 */
package bbc.mobile.news.spans;

public class ExternalUrlSpan extends Span {
    private final String url;

    public ExternalUrlSpan(int start, int end, String url) {
        super(start, end);

        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
