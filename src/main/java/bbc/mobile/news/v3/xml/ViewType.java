package bbc.mobile.news.v3.xml;

/**
 * A node that is shown as a view of its own in the article body (headings, quote boxes, includes,
 * the link out to the website) rather than as text.
 */
public interface ViewType extends XmlNode {
}
