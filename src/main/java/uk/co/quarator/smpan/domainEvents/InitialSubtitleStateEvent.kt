/*
 * Domain event giving the starting subtitle state, and isEnabled can be changed afterwards.
 */
package uk.co.quarator.smpan.domainEvents

class InitialSubtitleStateEvent(var isEnabled: Boolean): Events()
