/*
 * Kinds of application, passed to a delegate through Delegate.setAppType.
 */
package uk.co.quarator.echo.enumerations;

public enum ApplicationType {
    MOBILE_APP
}
