/*
 * How media is consumed; Media.isLive is true only for LIVE.
 */
package uk.co.quarator.echo.enumerations;

public enum MediaConsumptionMode {
    LIVE, ON_DEMAND
}
