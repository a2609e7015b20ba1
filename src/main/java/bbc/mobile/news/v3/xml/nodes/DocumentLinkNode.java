package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The documentLink element.
 */
public class DocumentLinkNode extends Node {
}
