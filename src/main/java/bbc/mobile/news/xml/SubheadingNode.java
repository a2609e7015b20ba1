/*
 * Text node whose spans are a single subheading span over its text.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.Span;
import bbc.mobile.news.spans.SubheadingSpan;

import java.util.ArrayList;
import java.util.List;

public class SubheadingNode extends BaseTextNode implements Spanning{

    @Override
    public List getSpans(int offset) {
        return buildSubheadingSpans(offset);
    }

    /**
     * Unlike the heading and crosshead nodes, this span is shifted by offset; e.g. offset 12 and
     * text "Go" give 12 to 14.
     */
    public ArrayList<Span> buildSubheadingSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();

        // The span covers this subheading's text, starting at the given offset.
        spans.add(new SubheadingSpan(offset, offset + getText().length()));

        return spans;
    }
}
