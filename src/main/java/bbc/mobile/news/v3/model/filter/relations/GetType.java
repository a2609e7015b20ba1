package bbc.mobile.news.v3.model.filter.relations;

/**
 * Allows the filter {@link bbc.mobile.news.v3.model.filter.relations.ByType} to retrieve the type of an element
 */
public interface GetType {

    /**
     * ByType matches this value with equals, so it must match exactly.
     */
    public String getType();
}
