/*
 * Text node whose spans are a single heading span over its whole text.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.HeadingSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class HeadingNode extends BaseTextNode implements Spanning{
    //<heading>

    @Override
    public List getSpans(int offset) {
        return buildHeadingSpans(offset);
    }

    public ArrayList<Span> buildHeadingSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();
        // Offset is ignored; the span runs from 0 to the text length, e.g. 0 to 7 for "Weather".
        spans.add(new HeadingSpan(0, getText().length()));
        return spans;
    }
}
