package uk.co.quarator.echo.enumerations;

/**
 * Labels whose values Echo manages for the delegates.
 */
public enum ManagedLabel {
    BBC_SITE, BBC_PRODUCER, CONTENT_ID, CONTENT_TYPE, LANGUAGE
}
