package uk.co.quarator.iDAuth.v5.refresh;

/**
 * Builds the URL a cookie refresh is sent to.
 */
public interface RefreshUrlBuilder {
    String build();
}
