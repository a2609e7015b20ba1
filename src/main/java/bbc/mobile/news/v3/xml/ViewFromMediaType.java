/*
 * Node type whose attribute values can be read by key.
 */
package bbc.mobile.news.v3.xml;

public interface ViewFromMediaType extends XmlNode {

    String getAttribute(String key);

}
