package bbc.mobile.news.v3.xml.nodes;

import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.tree.Node;

/**
 * Node for images in the CPS XML.
 */
public class ImageNode extends Node implements ViewFromMediaType {

    /**
     * Place of this image among the article's includes and images, numbered by MeasureModel.
     */
    private int imageIndex;

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public int getPosition() {
        return imageIndex;
    }
}
