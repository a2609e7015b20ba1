package bbc.mobile.news.v3.layout;

/**
 * Marks a presenter whose module is laid out even when no content is related to it (headers,
 * adverts, banners, links, the copyright line).
 */
public interface NoDataRequiredPresenter {
}
