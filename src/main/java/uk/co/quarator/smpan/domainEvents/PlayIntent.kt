package uk.co.quarator.smpan.domainEvents

/**
 * Announced when the user (or autoplay) wants the content to play.
 */
class PlayIntent : Events()
