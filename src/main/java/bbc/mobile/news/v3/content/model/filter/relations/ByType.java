/*
 * Predicate matching non-null objects whose getType equals the type given at construction.
 */
package bbc.mobile.news.v3.content.model.filter.relations;

import bbc.mobile.news.v3.model.filter.Predicate;

public class ByType<T extends GetType> implements Predicate<T> {

    protected String mType;

    public ByType(String type) {
        mType = type;
    }

    @Override
    public boolean apply(T object) {
        return ((object != null) && mType.equals(object.getType()));
    }

}
