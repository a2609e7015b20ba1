package uk.co.quarator.smpan.domainEvents

/**
 * Announced when the user pressed pause.
 */
class PausePressed : Events()
