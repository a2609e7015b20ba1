/*
 * Media node whose getMediaId returns its id attribute, or null when absent.
 */
package bbc.mobile.news.xml;

public class VideoNode extends Node implements ViewFromMediaType {
    //<video>
    @Override
    public String getMediaId() {
        return getAttribute("id");
    }
}
