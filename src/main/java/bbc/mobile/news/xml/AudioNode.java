/*
 * Media node whose getMediaId returns its id attribute, or null when absent.
 */
package bbc.mobile.news.xml;

public class AudioNode extends Node implements ViewFromMediaType
{
   //<audio>

    @Override
    public String getMediaId() {
        return getAttribute("id");
    }
}
