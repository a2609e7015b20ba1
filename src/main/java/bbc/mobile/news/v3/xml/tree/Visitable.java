/*
 * Generic bounds pair each visitable type with its own visitor type for accept.
 */
package bbc.mobile.news.v3.xml.tree;

public interface Visitable<V extends Visitor<V, T>, T extends Visitable<V, T>>
{
	public void accept( V visitor );
}
