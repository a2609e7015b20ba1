/*
 * Builds a quote-box model from QuoteNode children. View text under quote-text nodes forms the
 * quote, and view text under source nodes forms the source, followed by the source's title
 * attribute on a new line.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.feedcomponents.QuoteBoxModel;

public class QuoteBoxNode extends Node
{
	public static class QuoteTextNode extends Node {};
	/**
	 * Source element whose title attribute is placed after the gathered source text.
	 */
	public static class QuoteSourceNode extends Node {
		String getTitle() {
			return getAttribute("title");
		}
	};
	public static class QuoteNode extends Node {};

	public QuoteBoxModel getQuoteBox() {
		StringBuilder quoteText = new StringBuilder();
		// Both builders collect across all QuoteNode children, so text from several quotes is
		// concatenated.
		StringBuilder quoteSourceString = new StringBuilder();

		for(XmlNode child : getChildren()) {
			if (child instanceof QuoteNode) {
				for (XmlNode quoteChild : child.getChildren()) {
					if (quoteChild instanceof QuoteSourceNode) {
						QuoteSourceNode quoteSource = (QuoteSourceNode) quoteChild;
						String quoteAttr = quoteSource.getTitle();
						for (XmlNode node : quoteChild.getChildren()) {
							// Only ViewTextNode children count; any other child is ignored.
							if (node instanceof ViewTextNode) {
								quoteSourceString.append(((TextNode) node).getContent());
							}
						}
						// The title is added only once some source text exists; e.g. source "Jo"
						// with title "Author" gives "Jo\nAuthor".
						if (quoteAttr != null && quoteSourceString.length() > 0) {
							quoteSourceString.append("\n").append(quoteAttr);
						}
					} else if (quoteChild instanceof QuoteBoxNode.QuoteTextNode) {
						for (XmlNode node : quoteChild.getChildren()) {
							if (node instanceof ViewTextNode) {
								quoteText.append(((TextNode) node).getContent());
							}
						}
					}
				}
			}
		}

		// Without quote text the result is null, even when a source was found.
		return quoteText.length() > 0 ? new QuoteBoxModel(quoteText, quoteSourceString) : null;
	}
}
