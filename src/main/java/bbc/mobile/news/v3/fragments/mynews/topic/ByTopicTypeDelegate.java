package bbc.mobile.news.v3.fragments.mynews.topic;

/**
 * Which form the My News by topic page takes: 0 standard, 1 carousels, 2 compact.
 */
public interface ByTopicTypeDelegate {
    int getType();
}
