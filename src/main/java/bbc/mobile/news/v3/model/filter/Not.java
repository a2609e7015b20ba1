/*
 * Inverts a wrapped predicate, except that a null element is always rejected without calling it.
 */
package bbc.mobile.news.v3.model.filter;

public class Not<T> implements Predicate<T> {

    protected Predicate<T> mFilter;

    public Not(Predicate<T> filter) {
        this.mFilter = filter;
    }

    @Override
    public boolean apply(T element) {
        return element == null ? false : !mFilter.apply(element);
    }
}
