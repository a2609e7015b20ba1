/*
 * Combines predicates so a non-null element passes when any one of them accepts it.
 */
package bbc.mobile.news.v3.model.filter;

import java.util.List;

public class Or<T> implements Predicate<T> {

    protected List<Predicate<T>> mFilters;

    public Or(List<Predicate<T>> filters) {
        this.mFilters = filters;
    }

    @Override
    public boolean apply(T element) {
        boolean result = false;

        // Null elements and an empty list yield false; stops at the first match.
        if (element != null) {
            for (Predicate<T> filter : mFilters) {
                if (filter.apply(element)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
