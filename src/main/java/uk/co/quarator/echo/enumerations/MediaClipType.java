/*
 * A Media's clip kind; UNDEFINED until setType gives EPISODE or CLIP.
 */
package uk.co.quarator.echo.enumerations;

public enum MediaClipType {
    UNDEFINED, EPISODE, CLIP
}
