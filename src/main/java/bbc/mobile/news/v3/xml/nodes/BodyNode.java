package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The body element: the root of an article's body.
 */
public class BodyNode extends Node {
}
