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

    public ArrayList<Span> buildSubheadingSpans(int offset) {
        ArrayList<Span> spans = new ArrayList<>();

        // The offset argument is ignored; the span covers 0 to this subheading's text length.
        spans.add(new SubheadingSpan(0, getText().length()));

        return spans;
    }
}
