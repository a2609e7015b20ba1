package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Node type that represents includes in the CPS XML.
 */
public class IncludeNode extends Node {

    /**
     * Place of this include among the article's includes and images, numbered by MeasureModel.
     */
    private int imageIndex;

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public int getPosition() {
        return imageIndex;
    }
}
