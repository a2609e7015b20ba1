package bbc.mobile.news.v3.util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * A new list holding the items of the first list, then those of the second, in order.
     */
    public static <T> List<T> collect(List<? extends T> first, List<? extends T> second) {
        final List<T> all = new ArrayList<>(first.size() + second.size());
        all.addAll(first);
        all.addAll(second);
        return all;
    }
}
