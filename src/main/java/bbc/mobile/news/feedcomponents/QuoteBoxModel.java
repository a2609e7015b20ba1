/*
 * Holds a quote's text and its source as StringBuilders and reports the type tag "type_quote". The
 * getters return the same builder objects, so callers can edit the quote in place.
 */
package bbc.mobile.news.feedcomponents;

public class QuoteBoxModel extends FeedComponent {

    private StringBuilder quoteText;
    private StringBuilder quoteSource;

    public QuoteBoxModel(StringBuilder quoteText, StringBuilder quoteSource) {
        this.quoteText = quoteText;
        this.quoteSource = quoteSource;
    }

    public StringBuilder getQuoteText() {
        return quoteText;
    }

    public StringBuilder getQuoteSource() {
        return quoteSource;
    }

    @Override
    public String getType() {
        return "type_quote";
    }
}
