package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * A row of a table.
 */
public class RowNode extends Node {
}
