package uk.co.quarator.smpan.stats.av

/**
 * Announced when the player starts loading content into a decoder: a new playback session.
 */
class BegunLoading
