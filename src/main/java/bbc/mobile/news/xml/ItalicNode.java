/*
 * Italic rich-text node that emits one span over its own text, starting at the caller's offset.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.BoldItalicSpan;
import bbc.mobile.news.spans.ItalicSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class ItalicNode extends RichTextNode {
    //<italic>
    @Override
    public List<Span> getSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();
        // With no children getChild returns null, so only the parent check can apply.
        XmlNode child = getChild(0);
        // A BoldNode parent or first child gives a combined bold-italic span in place of plain
        // italic, with the same start and end.
        if(getParent() instanceof BoldNode || child instanceof BoldNode)
        {
            spans.add(new BoldItalicSpan(offset, (getText().length() + offset)));
        }
        else
        {
        spans.add(new ItalicSpan(offset, (getText().length() + offset)));
        }
        return spans;
    }
}
