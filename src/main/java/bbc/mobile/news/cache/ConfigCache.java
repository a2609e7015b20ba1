/*
 * Declares an empty class with no fields or methods.
 */
package bbc.mobile.news.cache;

public class ConfigCache {
}
