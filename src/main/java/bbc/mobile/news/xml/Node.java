/*
 * Generic mutable tree element holding a name, an attribute map, an ordered child list and a
 * parent link, serving as the base class for the node classes. Attribute and child storage start
 * null and readers treat null as empty. Inserting a child sets that child's parent to this node,
 * so parent links follow the child lists.
 */
package bbc.mobile.news.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Node implements XmlNode
{
    private String name;
    /**
     * Null until setAttributes is called; getAttribute returns null for every name until then.
     */
    private HashMap<String, String> attributes;
    /**
     * Null until the first child is added.
     */
    private ArrayList<XmlNode> children;
    private XmlNode parent = null;

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public void setAttributes(Map<String,String> attributes)
    {
        // Copies the given map, so later changes to the caller's map are not seen; a null map
        // throws NullPointerException.
        this.attributes = new HashMap<String, String>(attributes);
    }

    @Override
    public void setParent(XmlNode parent)
    {
        this.parent = parent;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getAttribute(String name)
    {
        return attributes == null ? null : attributes.get(name);
    }

    @Override
    public void appendChild(XmlNode node)
    {
        if(children == null)
            children = new ArrayList<XmlNode>();

        // Appending is insertion at the current size.
        int lastPos = children.size();
        insertChild(node, lastPos);
    }

    @Override
    public void insertChild(XmlNode node, int position)
    {
        node.setParent(this);

        if(children == null)
            children = new ArrayList<XmlNode>();

        // Position must lie between 0 and the current child count, as ArrayList.add requires.
        children.add(position, node);
    }

    @Override
    public List<XmlNode> getChildren()
    {
        // Callers get a read-only view; with no children it is a new empty list, never null.
        return children == null
                ? Collections.<XmlNode>unmodifiableList(new ArrayList<XmlNode>())
                : Collections.unmodifiableList(children);
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public XmlNode getChild(int index) {
        // Null only when no child was ever added; otherwise the index must be in range.
        return children == null ? null : children.get(index);
    }

    public XmlNode getParent(){
        return parent;
    }

    /**
     * Unlike getChildren, this iterates the live child list rather than a read-only view.
     */
    @Override
    public Iterator<XmlNode> iterator() {
        // Returns an empty iterator before any child is added.
        return children == null ? Collections.<XmlNode>emptyIterator() : children.iterator();
    }
}
