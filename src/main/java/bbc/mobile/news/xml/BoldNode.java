/*
 * Bold rich-text node that emits one span over its own text, starting at the caller's offset.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.BoldItalicSpan;
import bbc.mobile.news.spans.BoldSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class BoldNode extends RichTextNode {
    //<bold>
    @Override
    public List<Span> getSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();
        // With no children getChild returns null, so only the parent check can apply.
        XmlNode child = getChild(0);
        // An ItalicNode parent or first child gives a bold-italic span instead; e.g. offset 5 and
        // text "abc" give 5 to 8.
        if(getParent() instanceof ItalicNode || child instanceof ItalicNode) {
            spans.add(new BoldItalicSpan(offset, (getText().length() + offset)));
        } else {
            spans.add(new BoldSpan(offset, (getText().length() + offset)));
        }
        return spans;
    }
}
