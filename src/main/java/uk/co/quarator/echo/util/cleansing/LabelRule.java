package uk.co.quarator.echo.util.cleansing;

/**
 * How a label's value is cleaned before it is sent.
 */
public enum LabelRule {
    NO_CLEANSING,
    COUNTERNAME,
    EVENT_MASTER_BRAND,
    STRICT,
    CUSTOM
}
