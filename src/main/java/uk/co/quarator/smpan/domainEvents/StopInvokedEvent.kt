package uk.co.quarator.smpan.domainEvents

/**
 * Announced when stop was asked for.
 */
class StopInvokedEvent : Events()
