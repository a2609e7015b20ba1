/*
 * Contract for objects that expose a string type, which ByType matches against.
 */
package bbc.mobile.news.v3.content.model.filter.relations;

public interface GetType {

    public String getType();

}
