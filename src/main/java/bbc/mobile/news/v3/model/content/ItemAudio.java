/*
 * Audio media item; it adds nothing to ItemMedia beyond its own serial version.
 */
package bbc.mobile.news.v3.model.content;

public class ItemAudio extends ItemMedia {
    private static final long serialVersionUID = 1L;
}
