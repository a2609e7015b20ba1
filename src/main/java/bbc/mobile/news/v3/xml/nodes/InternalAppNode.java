package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Nodes that the app puts into an article body itself.
 */
public class InternalAppNode extends Node {

    /**
     * Where the link out to the article on the website is shown.
     */
    public static class LinkOutToWebsiteNode extends Node implements ViewType {
    }
}
