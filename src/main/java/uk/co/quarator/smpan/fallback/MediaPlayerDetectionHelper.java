/*
 * Answers whether the media player app is present on the device.
 */
package uk.co.quarator.smpan.fallback;

interface MediaPlayerDetectionHelper {
    boolean isMediaPlayerInstalled();
}
