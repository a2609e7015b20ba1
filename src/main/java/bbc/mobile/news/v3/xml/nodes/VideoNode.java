package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * A media element; the view is built from its attributes.
 */
public class VideoNode extends Node implements ViewFromMediaType {
}
