package uk.co.quarator.smpan.domainEvents

/**
 * Announced when the user pressed play.
 */
class PlayPressed : Events()
