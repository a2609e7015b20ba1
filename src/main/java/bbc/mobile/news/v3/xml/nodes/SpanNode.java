package bbc.mobile.news.v3.xml.nodes;

/**
 * The span element: its children's text.
 */
public class SpanNode extends BaseTextNode {
}
