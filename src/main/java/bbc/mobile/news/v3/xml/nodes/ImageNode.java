package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Node for images in the CPS XML.
 */
public class ImageNode extends Node implements ViewFromMediaType {


}
