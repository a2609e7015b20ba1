/*
 * Gives its children's text an italic span over its full length. When the grandparent is a
 * BoldNode, it uses a bold-italic span instead, matching BoldNode's check.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class ItalicNode extends BaseTextNode {

    @Override
    public CharSequence getText(final Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(super.getText(context));
        // This checks two levels up, which mirrors BoldNode's check of its grandparent for an
        // ItalicNode.
        if (getParent().getParent() instanceof BoldNode) {
            text.setSpan(SpanFactory.getBoldItalicSpan(context), 0, text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            text.setSpan(SpanFactory.getItalicSpan(context), 0, text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
