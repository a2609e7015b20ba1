/*
 * Generic search helpers over Iterables: items accepted by a Predicate are collected, sorted when
 * the predicate is also a Comparator, then trimmed by offset and limit. The ModuleFilter overload
 * tries each sub filter in order and returns the first non-empty result, falling back to the
 * parent filter. findFirst is the same search capped at one item, while findMax scans with a
 * comparator.
 */
package bbc.mobile.news.v3.common.model.filter;

import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.model.content.RelationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinderUtils {
    public static final int UNLIMITED = -1;
    public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> filter) {
        return findIn(iterable, filter, UNLIMITED, UNLIMITED);
    }

    /**
     * Each sub filter uses its own limit and offset; the first non-empty result wins, and the
     * parent filter is used only when every sub filter finds nothing.
     */
    public static List<RelationModel> findIn(List<RelationModel> iterable, ModuleFilter filter) {
        if(filter == null || filter.getSubFilters() == null || filter.getSubFilters().size() <= 0) {
            return findIn(iterable, new RelationModel.RelationFilter(filter), filter != null ? filter.getLimit() : FinderUtils.UNLIMITED, filter != null ? filter.getOffset() : FinderUtils.UNLIMITED);
        } else {
            for(ModuleFilter internalFilter: filter.getSubFilters()) {
                List<RelationModel> partialResult = findIn(iterable, new RelationModel.RelationFilter(internalFilter), internalFilter.getLimit(), internalFilter.getOffset());
                if(partialResult != null && partialResult.size() > 0) {
                    return partialResult;
                }
            }
            // no sub filter matched: fall back to the filter itself
            return findIn(iterable, new RelationModel.RelationFilter(filter), filter.getLimit(), filter.getOffset());

        }
    }

    public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> filter, int limit, int offset) {
        List<T> accumulation = new ArrayList<>();
        if(iterable != null) {
            for(T item: iterable) {
                if(filter.apply(item)) {
                    accumulation.add(item);
                }
            }
        }


        // Sorting happens before offset and limit, so paging works on the sorted order rather than
        // on iteration order.
        if(filter instanceof Comparator) {
            Collections.sort(accumulation, (Comparator<? super T>) filter);
        }

        // Offset 0 or UNLIMITED skips nothing; an offset past the end yields an empty list, e.g. 3
        // items with offset 5 gives subList(3, 3).
        if(offset > 0) {
            accumulation = new ArrayList<>(accumulation.subList(Math.min(accumulation.size(), offset), accumulation.size()));
        }

        // With limit 2 and 5 matches the result is the first 2; the limited result is a subList
        // view of the accumulated list.
        if(limit != UNLIMITED) {
            int lim = Math.min(limit, accumulation.size());
            return accumulation.subList(0, lim);
        } else {
            return accumulation;
        }
    }

    public static <T> T findFirst(Iterable<T> iterable, Predicate<T> filter) {
        List<T> found = findIn(iterable, filter, 1, 0);
        // Returns null when nothing matches or the iterable is null.
        return (found.size() == 1) ? found.get(0) : null;
    }

    /**
     * The first comparison passes null as the second argument, so the comparator must accept null
     * and rank an item above it. A null or empty iterable returns null.
     */
    public static <T extends Object> T findMax(Iterable<T> iterable, Comparator<T> comparator) {
        T max = null;
        if(iterable != null) {
            for(T item: iterable) {
                if(comparator.compare(item, max) > 0) {
                    max = item;
                }
            }
        }
        return max;
    }
}
