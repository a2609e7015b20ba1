package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

import java.util.Iterator;

public class QuoteBoxNode extends Node implements ViewType {

	/**
	 * Return a model for inserting into the document.
	 * 
	 * @param context The context to do the text work in.
	 * @return A text model for the quote box, or null if there is no quote text.
	 */
	public QuoteBoxModel getQuoteBox(final Context context) {

		// These stay null until a child supplies content, so null means no content was found at
		// all.
		SpannableStringBuilder quoteText = null;
		SpannableStringBuilder quoteSource = null;
		// Look for a quote node
		for (XmlNode child : getChildren()) {
			// Every QuoteNode is scanned. Text and sources from several quotes are concatenated
			// into one builder each.
			if (child instanceof QuoteNode) {
				// go through the children
				for (XmlNode quoteChild : child.getChildren()) {
					if (quoteChild instanceof QuoteSourceNode) {
						String quoteAttr = quoteChild.getAttribute("title");
						Iterator<XmlNode> textIt = quoteChild.getChildren().iterator();
						while (textIt.hasNext()) {
							if (quoteSource == null) {
								quoteSource = new SpannableStringBuilder();
							}
							// Each child's text is appended with no separator between pieces.
							quoteSource.append(SpanFactory.getTextForNode(textIt.next(), context));
						}
						// The title is added on a new line only when the source had children. A
						// title alone is dropped and the source stays null.
						if (quoteAttr != null && quoteSource != null) {
							quoteSource.append("\n").append(quoteAttr);
						}
					} else if (quoteChild instanceof QuoteTextNode) {
						Iterator<XmlNode> textIt = quoteChild.getChildren().iterator();
						while (textIt.hasNext()) {
							if (quoteText == null) {
								quoteText = new SpannableStringBuilder();
							}
							quoteText.append(SpanFactory.getTextForNode(textIt.next(), context));
						}
					}
				}
			}
		}
		// Only the quote text decides whether a model is returned. The source may be null in a
		// returned model.
		if (quoteText != null) {
			return new QuoteBoxModel(quoteText, quoteSource);
		}
		return null;
	}


    /**
     * Node for quote text.
     */
    public static class QuoteTextNode extends Node {
    }

    /**
     * Node for quote source.
     */
    public static class QuoteSourceNode extends Node {
    }

    /**
     * Node type for quotes.
     */
    public static class QuoteNode extends Node {
    }

    /**
     * Model holding the quote box text and source.
     */
    public static class QuoteBoxModel {

        private SpannableStringBuilder mQuoteText;
        private SpannableStringBuilder mQuoteSource;

        /**
         * Create a new QuoteBoxModel.
         * 
         * @param quoteText
         *            The text of the quote.
         * @param quoteSource
         *            The source of the quote.
         */
        public QuoteBoxModel(final SpannableStringBuilder quoteText,
                final SpannableStringBuilder quoteSource) {
            mQuoteText = quoteText;
            mQuoteSource = quoteSource;
        }

        /**
         * Fetch the quote text.
         * 
         * @return The quote text.
         */
        public SpannableStringBuilder getQuoteText() {
            return mQuoteText;
        }

        /**
         * Fetch the quote source.
         * 
         * @return The quote source.
         */
        public SpannableStringBuilder getQuoteSource() {
            return mQuoteSource;
        }
    }
}
