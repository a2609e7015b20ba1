package uk.co.quarator.smpan.domainEvents

/**
 * Announced when the user turned subtitles off.
 */
class SubtitleOff : Events()
