/*
 * Renders a question's text in bold across its whole length, after correcting the spacing around
 * its spans.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.TextType;

public class QuestionNode extends BaseTextNode implements TextType {

    @Override
	public CharSequence getText(final Context context) {
        SpannableStringBuilder b = new SpannableStringBuilder(super.getText(context));

		// This runs before the bold span is set, so b.length() already counts any spaces that were
		// inserted, and the bold covers them too.
		ParagraphNode.correctSpans(b);

		b.setSpan(SpanFactory.getBoldSpan(context), 0, b.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		return b;
	}

}
