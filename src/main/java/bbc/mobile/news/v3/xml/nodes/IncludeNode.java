package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Node type that represents includes in the CPS XML.
 */
public class IncludeNode extends Node {

}
