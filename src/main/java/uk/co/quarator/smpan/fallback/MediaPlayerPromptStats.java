/*
 * Reports when the media player prompt is shown or cancelled.
 */
package uk.co.quarator.smpan.fallback;

interface MediaPlayerPromptStats {
    void shown();

    void cancelled();
}
