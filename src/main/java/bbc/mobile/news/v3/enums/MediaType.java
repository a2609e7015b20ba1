/*
 * Lists three media kinds: Video, Audio and Standard.
 */
package bbc.mobile.news.v3.enums;

public enum MediaType
{
    Video,
    Audio,
    Standard
}
