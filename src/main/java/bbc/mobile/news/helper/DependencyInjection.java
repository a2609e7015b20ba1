/*
 * Defines a contract for storing and fetching objects by NewsServiceConstants key.
 */
package bbc.mobile.news.helper;

public interface DependencyInjection {

	Object get(NewsServiceConstants key);

	void set(NewsServiceConstants key, Object value);
}
