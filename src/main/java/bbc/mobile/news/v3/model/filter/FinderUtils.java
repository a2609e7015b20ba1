package bbc.mobile.news.v3.model.filter;

import bbc.mobile.news.v3.layout.model.ModuleFilter;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinderUtils {

    /**
     * Describes an unlimited amount to return in findIn method.
     *
     */
    public static final int UNLIMITED = -1;

    /**
     * Finds elements in an iterable that match the specified predicate.
     *
     * @param iterable
     *            The iterable whose elements will be tested.
     * @param predicate
     *            The predicate to match.
     * @param <T>
     *            The type of elements in the iterable.
     * @return A list of elements that match the predicate. If no elements match, an empty list will be returned. If predicate implements Comparator
     *         it will be sorted before returning.
     */
    public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> predicate) {
        return findIn(iterable, predicate, UNLIMITED, UNLIMITED);
    }

    /**
     * Special case find suitable for use with standard filters objects.
     *
     * @param iterable
     *            The list to seek through for elements of interest.
     * @param predicate
     *            The compound predicate including sub filters, offsets and limits.
     * @return The matches of the first sub filter that yields any, as governed by its offset and limit; otherwise the matches
     *         of the top level filter.
     */
    public static List<RelationModel> findIn(List<RelationModel> iterable, ModuleFilter predicate) {

        List<RelationModel> results = null;

        // Top level filter?
        if (predicate != null) {

            if (predicate.getSubFilters() != null && predicate.getSubFilters().size() > 0) {
                // Nope, we're an aggregate of 1 or more sub-filters to execute

                for (ModuleFilter subFilter : predicate.getSubFilters()) {
                    results = findIn(iterable, new RelationModel.RelationFilter(subFilter), subFilter.getLimit(), subFilter.getOffset());
                    if (results != null && results.size() > 0) {
                        return results;
                    }
                }
            }
        }

        // Running at root level of filter hierarchy
        results = findIn(iterable, new RelationModel.RelationFilter(predicate), predicate != null ? predicate.getLimit() : UNLIMITED,
                predicate != null ? predicate.getOffset() : UNLIMITED);
        return results;
    }

    /**
     * Finds elements in an iterable that match the specified predicate limit the results based on the limit and offset params.
     *
     * @param iterable
     *            The iterable whose elements will be tested.
     * @param predicate
     *            The predicate to match.
     * @param limit
     *            The maximum number of results whose value is greater than 0.
     * @param offset
     *            The offset at which to start putting items into the result set.
     * @param <T>
     *            The type of elements in the iterable.
     * @return A list of elements that match the predicate. If no elements match, an empty list will be returned. If predicate implements Comparator
     *         it will be sorted before returning.
     */
    public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> predicate, int limit, int offset) {

        List<T> result = new ArrayList<T>();

        if (iterable != null) {
            for (T element : iterable) {
                if (predicate.apply(element)) {
                    result.add(element);
                }
            }
        }

        // Collections.sort is stable, so equal-ranked matches keep their iteration order.
        if (predicate instanceof Comparator<?>) {
            // Sort when the predicate also defines an ordering.
            @SuppressWarnings("unchecked")
            Comparator<T> c = (Comparator<T>) predicate;

            Collections.sort(result, c);
        }

        // Offsets of zero or below, including UNLIMITED, skip nothing. An offset past the end
        // gives an empty list.
        if (offset > 0) {
            result = new ArrayList<T>(result.subList(Math.min(result.size(), offset), result.size()));
        }

        // Limit must be UNLIMITED or zero or more. The limited result is a subList view of the new
        // list.
        return limit == UNLIMITED ? result : result.subList(0, Math.min(limit, result.size()));
    }

    /**
     * Finds the first element in an iterable that matches the specified predicate.
     *
     * @param iterable
     *            The iterable whose elements will be tested.
     * @param predicate
     *            The predicate that the first element must match.
     * @param <T>
     *            The type of elements in the iterable.
     * @return The first element in the iterable that matches the predicate. If no elements match, then null will be returned.
     */
    public static <T> T findFirst(Iterable<T> iterable, Predicate<T> predicate) {
        // When the predicate is also a Comparator, this returns the lowest-ordered match, not the
        // first one iterated.
        List<T> results = findIn(iterable, predicate, 1, 0);
        return results.size() == 1 ? results.get(0) : null;
    }

    /**
     * Finds the element in the iterable that is the maximum with respect to a compare method of the specified Comparator.
     *
     * @param iterable
     *            The iterable whose elements will be tested.
     * @param comparator
     *            The Comparator by which the maximum element will be found by.
     * @param <T>
     *            The type of elements in the iterable.
     * @return The maximum element in the iterable with respect to the specified Comparator.
     */
    public static <T> T findMax(Iterable<T> iterable, Comparator<T> comparator) {
        // The comparator receives null as the current maximum on the first comparison, so it must
        // accept a null right-hand side. A null or empty iterable gives null.
        T max = null;

        if (iterable != null) {
            for (T element : iterable) {
                if(comparator.compare(element, max) > 0) {
                    max = element;
                }
            }
        }

        return max;
    }
}
