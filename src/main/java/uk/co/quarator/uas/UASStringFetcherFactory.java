/*
 * Supplies a fresh UASStringFetcher for each requesting object.
 */
package uk.co.quarator.uas;

public interface UASStringFetcherFactory {
    UASStringFetcher createFetcher();
}
