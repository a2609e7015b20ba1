/*
 * Interface for nodes that expose a media identifier through getMediaId.
 */
package bbc.mobile.news.xml;

public interface ViewFromMediaType extends XmlNode {

    public String getMediaId();
}
