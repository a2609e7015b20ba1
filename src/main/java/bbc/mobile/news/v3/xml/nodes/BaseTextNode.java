/*
 * Builds a node's display text by joining the text of its child nodes in order, or, when the node
 * has no children, by taking its own text from SpanFactory. Subclasses call this method first and
 * then set a style span across the whole result.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Basic implementation of {@link TextType} for any node that only needs to
 * return its children text with no other treatment.
 */
public class BaseTextNode extends Node implements TextType {

    @Override
    public CharSequence getText(final Context context) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        if (getChildCount() > 0) {
            // get any content
            for (XmlNode node : getChildren()) {
                if (node instanceof TextType) {
                    CharSequence txt = ((TextType) node).getText(context);

                    // A list child starts on a new line only when text already comes before it
                    // that does not end in '\n'. Inside an AnswerNode, every child after the first
                    // starts on a new line. For example, "Intro" followed by a list gives
                    // "Intro\n" and then the list text.
                    if ((node instanceof ListNode && b.length() > 0 && b.charAt(b.length() - 1) != '\n')
                            || (this instanceof AnswerNode && b.length() > 0)) {
                        b.append('\n');
                    }
                    b.append(txt);
                } else if (node instanceof CPSBodyParser.ViewTextNode) {
                    CPSBodyParser.ViewTextNode t = (CPSBodyParser.ViewTextNode) node;
                    b.append(t.getText());
                } else {
                    // A child that is neither TextType nor ViewTextNode stops the whole text build
                    // with an unchecked exception.
                    throw new RuntimeException("Unknown node type : " + node.getClass().getSimpleName());
                }
            }

        } else {
            // use the node's own content if it is not blank
            SpannableStringBuilder str = SpanFactory.getTextForNode(this, context);
            // A leaf whose text is null or only whitespace, such as "  \n", adds nothing, so the
            // result is an empty builder.
            if (str != null && str.toString().trim().length() > 0) {
                b.append(str);
            }
        }
        return b;
    }
}
