package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Where an MPU advert goes between the top-level nodes of the body.
 */
public class MpuNode extends Node {
}
