package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The comment element.
 */
public class CommentNode extends Node {
}
