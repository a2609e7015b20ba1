package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import java.io.Reader;

/**
 * An extractor provides a mechanism for implementations to convert the contents in to an
 * objectified representation typically driving presentation.
 */
public interface Extractor<T> {
    T extractFromString(String content);

    /**
     * Implementations may consume and close the reader, as GsonExtractor does.
     */
    T extractFromReader(Reader content);
}
