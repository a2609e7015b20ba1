package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * A cell of a table row: the cell, header and footer elements.
 */
public class CellTypeNode extends Node {
}
