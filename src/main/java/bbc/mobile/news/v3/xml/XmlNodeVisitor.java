/*
 * Base for tree visitors, with a depth counter that subclasses raise and lower as they descend and
 * return.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.xml.tree.Visitor;

public abstract class XmlNodeVisitor implements Visitor<XmlNodeVisitor, XmlNode> {

    protected int mDepth = 0;

    public void incDepth() {
        mDepth++;
    }

    public void decDepth() {
        mDepth--;
    }

    public abstract void visit();
}
