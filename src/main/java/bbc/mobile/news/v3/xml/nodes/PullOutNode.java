package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The pullOut element.
 */
public class PullOutNode extends Node {
}
