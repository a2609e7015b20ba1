package uk.co.quarator.smpan.domainEvents

/**
 * Announced when the user turned subtitles on.
 */
class SubtitleOn : Events()
