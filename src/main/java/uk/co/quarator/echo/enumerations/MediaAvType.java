/*
 * Whether media is audio or video; fixed per Media at construction.
 */
package uk.co.quarator.echo.enumerations;

public enum MediaAvType {
    AUDIO, VIDEO
}
