/*
 * Bounds mirror Visitable, so visitor and visited types name each other.
 */
package bbc.mobile.news.v3.xml.tree;

public interface Visitor<V extends Visitor<V, T>, T extends Visitable<V, T>>
{
	public void visit();
}
