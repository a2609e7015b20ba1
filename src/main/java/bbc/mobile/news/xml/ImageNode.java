/*
 * Media node whose getMediaId returns its id attribute, or null when absent.
 */
package bbc.mobile.news.xml;

public class ImageNode extends Node implements ViewFromMediaType {

    //<image>

    @Override
    public String getMediaId() {
        return getAttribute("id");
    }
}
