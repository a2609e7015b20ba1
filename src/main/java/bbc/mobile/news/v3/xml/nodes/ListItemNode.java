package bbc.mobile.news.v3.xml.nodes;

/**
 * An item of a list: its children's text.
 */
public class ListItemNode extends BaseTextNode {
}
