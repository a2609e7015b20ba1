package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Container for heading-like node types.
 */
public class StringTypeNode extends Node {

    /**
     * The HeadingNode is a paragraph that should be shown as a main heading
     */
    public static class HeadingNode extends Node implements ViewType {
    }

    /**
     * The SubheadingNode is a paragraph that should be shown as a subheading
     */
    public static class SubheadingNode extends Node implements ViewType {
    }

    /**
     * The CrossheadNode is a paragraph that can be used in flowing text, like a sub title
     */
    public static class CrossheadNode extends BaseTextNode {

        /**
         * Unlike ParagraphNode, no space correction is done here before styling.
         */
        @Override
        public CharSequence getText(final Context context) {
            SpannableStringBuilder b = new SpannableStringBuilder(super.getText(context));

            // The crosshead span covers the full text, layered over any spans the children already
            // set.
            b.setSpan(SpanFactory.getCrossheadSpan(context), 0, b.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return b;
        }

    }
}
