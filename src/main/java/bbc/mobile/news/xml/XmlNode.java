/*
 * Tree node contract covering a name, attributes, a parent link, and ordered children that can be
 * inserted or appended; each node is also iterable over XmlNodes.
 */
package bbc.mobile.news.xml;

import java.util.List;
import java.util.Map;

public interface XmlNode extends Iterable<XmlNode> {
    void setParent(XmlNode parent);

    void insertChild(XmlNode xmlNode, int index);

    void setAttributes(Map<String, String> map);

    void appendChild(XmlNode xmlNode);

    void setName(String s);

    String getAttribute(String formatRole);

    String getName();

    List<XmlNode> getChildren();
}
