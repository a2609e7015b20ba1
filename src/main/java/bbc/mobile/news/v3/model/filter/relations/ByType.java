/*
 * Predicate that accepts elements whose getType() equals the type string given at construction.
 */
package bbc.mobile.news.v3.model.filter.relations;

import bbc.mobile.news.v3.model.filter.Predicate;

/**
 * Filters a {@link bbc.mobile.news.v3.model.filter.relations.GetType}
 *
 * @param <T>
 */
public class ByType<T extends GetType> implements Predicate<T> {

    protected String mType;

    public ByType(String type) {
        mType = type;
    }

    @Override
    public boolean apply(GetType element) {
        // Null elements are rejected. mType must be non-null, and the comparison is exact and
        // case-sensitive.
        return element != null && mType.equals(element.getType());
    }
}
