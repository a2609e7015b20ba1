/*
 * Text node that reports one crosshead span over its whole text.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.CrossheadSpan;
import bbc.mobile.news.spans.Span;

import java.util.ArrayList;
import java.util.List;

public class CrossheadNode extends BaseTextNode implements Spanning
{


    @Override
    public List<Span> getSpans(int offset)
    {
        ArrayList<Span> spans = new ArrayList<Span>();

        // Offset is ignored; the span always starts at 0, relative to this node's own text.
        spans.add(new CrossheadSpan(0, getText().length()));

        return spans;
    }
}
