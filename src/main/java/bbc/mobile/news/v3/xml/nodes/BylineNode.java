package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The byline element.
 */
public class BylineNode extends Node {
}
