/*
 * Gives its children's text a bold span over its full length. When the grandparent is an
 * ItalicNode, it uses a bold-italic span instead, so the nested styles combine.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class BoldNode extends BaseTextNode {

    @Override
	public CharSequence getText(final Context context) {
		SpannableStringBuilder text = new SpannableStringBuilder(super.getText(context));
		
		// The check looks at the grandparent, not the direct parent. Both parent levels must
		// exist, or this line throws.
		if (getParent().getParent() instanceof ItalicNode) {
			text.setSpan(SpanFactory.getBoldItalicSpan(context), 0, text.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		} else {
			text.setSpan(SpanFactory.getBoldSpan(context), 0, text.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return text;
	}

}
