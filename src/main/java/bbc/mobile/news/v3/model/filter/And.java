/*
 * Combines a list of predicates so an element passes only when it is non-null and every predicate
 * accepts it.
 */
package bbc.mobile.news.v3.model.filter;

import java.util.List;

public class And<T> implements Predicate<T> {

    protected List<Predicate<T>> mFilters;

    public And(List<Predicate<T>> filters) {
        this.mFilters = filters;
    }

    @Override
    public boolean apply(T element) {
        boolean result = false;
        // An empty filter list accepts any non-null element.
        if (element != null) {
            for (Predicate<T> filter : mFilters) {
                if (!filter.apply(element)) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
}
