package bbc.mobile.news.v3.common.util;

/**
 *
 * An interface for wrapping calls in clocks
 *
 */
public interface Clock {

}
