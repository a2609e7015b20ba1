/*
 * Three debug levels, declared in the order INFO, WARN, ERROR.
 */
package uk.co.quarator.echo.enumerations;

public enum EchoDebugLevel {
    INFO, WARN, ERROR
}
