package uk.co.quarator.iDAuth.URLBuilder;

/**
 * Builds a sign-in URL; optional parts are added before build.
 */
public interface UrlBuilder {
    UrlBuilder withContext(String context);

    String build();
}
