package uk.co.quarator.smpan.domainEvents

/**
 * Announced when play was asked for again after an error.
 */
class TryAgainEvent : Events()
