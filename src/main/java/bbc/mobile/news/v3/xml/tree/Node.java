/*
 * Mutable XML tree node that stores a name, a copied attribute map and a lazily created child
 * list, and links each added child back to itself as its parent. Reads tolerate the unset state:
 * no attributes gives null, and no children gives a count of zero, an empty list or an empty
 * iterator. accept walks the subtree depth first, and the visitor's depth is raised around each
 * level of children.
 */
package bbc.mobile.news.v3.xml.tree;

import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.XmlNodeVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents a node in an XmlTree
 *
 */
public class Node implements XmlNode {

    protected String name;
    protected HashMap<String, String> attributes;
    protected ArrayList<XmlNode> children;
    protected XmlNode parent = null;
    
    
    @Override
    public void setName(String name) {
    	this.name = name;
    }
    
    @Override
    public void setAttributes(Map<String, String> attributes) {
    	// Copies the map, so later changes to the caller's map do not reach this node.
    	this.attributes = new HashMap<String, String>(attributes);
    }
    
    @Override
    public void setParent(XmlNode parent){
    	this.parent = parent;
    }

    @Override
    public String getAttribute(String name) {
        return attributes == null ? null : attributes.get(name);
    }

    @Override
    public void addChild(XmlNode child){
    	child.setParent(this);
    	if(children == null){
    		children = new ArrayList<XmlNode>();
    	}
    	children.add(child);
    }
    
    @Override
    public List<XmlNode> getChildren(){
    	return children == null ? Collections.unmodifiableList(new ArrayList<XmlNode>()) : Collections.unmodifiableList(children);
    }
    
    @Override
    public int getChildCount(){
    	return children == null ? 0 : children.size();
    }
    
    @Override
    public XmlNode getChild(int index) {
    	// With no children this returns null for any index, but once a child exists an
    	// out-of-range index throws from ArrayList.get.
    	return children == null ? null : children.get(index);
    }
    
    @Override
    public XmlNode getParent(){
    	return parent;
    }

	/**
	 * Visits this node, then its children one level deeper, depth first.
	 */
	@Override
	public void accept(XmlNodeVisitor visitor) {
		visitor.visit();
		visitor.incDepth();
		for (XmlNode child : getChildren()) {
			child.accept(visitor);
		}
		visitor.decDepth();
	}

	@Override
	public Iterator<XmlNode> iterator() {
		return children == null ? Collections.<XmlNode>emptyIterator() : children.iterator();
	}
}
