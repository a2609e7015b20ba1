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
 * List node that can be either ordered or unordered.
 */
public class ListNode extends Node implements TextType {

    @Override
	public CharSequence getText(final Context context) {
		String type = getAttribute("type");

		SpannableStringBuilder builder = new SpannableStringBuilder();
		int offset = 0;

		// "unordered" is tested first because it also ends with "ordered". A missing or other type
		// gives an empty result.
		if (type != null && type.equals("unordered")) {

			for (XmlNode xmlNode : getChildren()) {
				offset = builder.length();

				if (xmlNode instanceof TextType) {
					TextType tt = (TextType) xmlNode;
					CharSequence text = tt.getText(context);

					// Empty or blank items get no bullet and no newline.
					if (text.toString().trim().length() == 0) {
						continue;
					}

					builder.append(text);

					// Remove a leading space at the start of the bullet item.
					if (builder.charAt(offset) == ' ') {
						builder.delete(offset, offset + 1);
					}

					// The leading bullet covers the item's first character. The later bullet
					// span starts at offset + 2, one character further on, or at the item's end if shorter.
					builder.setSpan(SpanFactory.getLeadingBulletSpan(context), offset,
							offset + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					builder.setSpan(SpanFactory.getLaterBulletSpan(context), Math.min(offset + 2, builder.length()),
							builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					builder.setSpan(SpanFactory.getLightTextSpan(context), offset,
							builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					builder.append("\n");
				}
			}
		} else if (type != null && type.endsWith("ordered")) {

			Iterator<XmlNode> it = getChildren().iterator();
			int count = 1;
			offset = builder.length();

			while (it.hasNext()) {
				XmlNode n = it.next();
				if (n instanceof TextType) {
					TextType tt = (TextType) n;
					builder.append(tt.getText(context));

					if (builder.toString().trim().length() > 0) {
						builder.insert(offset, String.valueOf(count + ". "));
						builder.setSpan(SpanFactory.getLightTextSpan(context), 0,
								builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

						++count;
						// This adds one for the newline appended just below. After "1. One" the
						// length is 6, so offset is 7, where the next item will start.
						offset = builder.length() + 1;
					}
					// The newline is added even when nothing visible was appended.
					builder.append("\n");
				}
			}
		}

		// Adds spaces around link and text appearance spans so their styles stay separate from
		// neighbouring text.
		ParagraphNode.correctSpans(builder);

		return builder;
	}

}
