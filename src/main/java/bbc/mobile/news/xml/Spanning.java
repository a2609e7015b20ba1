/*
 * Contract for nodes that produce formatting spans from a given starting character offset.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.spans.Span;

import java.util.List;

public interface Spanning
{
    List<Span> getSpans(int offset);
}
