/*
 * Defines a tree node with a parent link, ordered children and string attributes, which a visitor
 * can walk and which can be iterated over child by child.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.xml.tree.Visitable;

import java.util.List;
import java.util.Map;

public interface XmlNode extends Visitable<XmlNodeVisitor, XmlNode>, Iterable<XmlNode>{

	public XmlNode getParent();
	public XmlNode getChild(int index);
	public String getAttribute(String key);
	
	public void setParent(XmlNode parent);
	public void setAttributes(Map<String,String> attributes);
	public List<XmlNode> getChildren();
	public void addChild(XmlNode child);
	public void setName(String name);
	
	public int getChildCount();
}
