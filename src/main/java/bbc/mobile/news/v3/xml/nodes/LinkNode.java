/*
 * Turns a link node into text with one clickable span. The text comes from all its children, and
 * the link target is read from the attributes of its UrlNode child.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

import java.util.Iterator;

/**
 * Node that represents a web link in text.
 */
public class LinkNode extends Node implements TextType {

	@Override
	public CharSequence getText(final Context context) {

		final SpannableStringBuilder builder = new SpannableStringBuilder();
		String href = null;
		String platform = null;

		// The builder is still empty here, so start is 0 and the span covers all of the link's
		// text.
		int start = builder.length();

		Iterator<XmlNode> iter = getChildren().iterator();

		while (iter.hasNext()) {
			XmlNode node = iter.next();
			// If there are several UrlNode children, the last one's href and platform are used.
			if (node instanceof UrlNode) {
				href = node.getAttribute("href");
				platform = node.getAttribute("platform");
			}
			SpanFactory.getTextForNodeRecursively(node, builder, context);
		}

		int end = builder.length();

		// No span is set unless both attributes were found. The "newsapps" platform gives an
		// internal link, "newsapps-ext" gives an external link with the flag true, and any other
		// value gives an external link with the flag false.
		if (href != null && platform != null) {
			if ("newsapps".equals(platform)) {
				builder.setSpan(SpanFactory.getInternalLinkSpan(href, context), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if ("newsapps-ext".equals(platform)) {
				builder.setSpan(SpanFactory.getExternalLinkSpan(href, context, true), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(SpanFactory.getExternalLinkSpan(href, context, false), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;

	}

}
