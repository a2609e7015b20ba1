package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * The link target of a link: its href and platform attributes.
 */
public class UrlNode extends Node {
}
