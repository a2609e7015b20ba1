package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The detail element.
 */
public class DetailNode extends Node {
}
