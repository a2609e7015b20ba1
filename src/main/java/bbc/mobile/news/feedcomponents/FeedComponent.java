/*
 * Base type for feed items; each subclass returns a fixed type tag string.
 */
package bbc.mobile.news.feedcomponents;

public abstract class FeedComponent {
  public abstract String getType();
}
