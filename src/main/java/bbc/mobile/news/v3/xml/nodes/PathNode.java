package bbc.mobile.news.v3.xml.nodes;

/**
 * The path of an include; its href attribute names the included content.
 */
public class PathNode extends BaseTextNode {
}
