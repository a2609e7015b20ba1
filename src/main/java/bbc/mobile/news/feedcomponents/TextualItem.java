/*
 * Pairs a plain text string with a list of Span objects and reports the type tag "type_text". Both
 * are final and are returned exactly as stored.
 */
package bbc.mobile.news.feedcomponents;

import bbc.mobile.news.spans.Span;

import java.util.List;

public class TextualItem extends FeedComponent {

    private final List<Span> spans;
    private final String text;

    public TextualItem(final List<Span> spans, final String text) {
        this.spans = spans;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public List<Span> getSpans() {
        return spans;
    }


    @Override
    public String getType() {
        return "type_text";
    }
}
