package bbc.mobile.news.v3.common.fetchers;

/**
 * An {@link Empty} instance supplied by {@link #empty()}.
 */
public class Empty {

    /**
     * This is the only instance, because the constructor is private, so callers may compare
     * instances by reference.
     */
    private static final Empty INSTANCE = new Empty();

    private Empty() {}

    /**
     * An {@link Empty} instance.
     */
    public static Empty empty() {
        return INSTANCE;
    }
}
