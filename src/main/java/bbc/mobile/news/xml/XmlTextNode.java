/*
 * Interface adding no methods beyond XmlNode, so it serves only as a type.
 */
package bbc.mobile.news.xml;

public interface XmlTextNode extends XmlNode {
}
