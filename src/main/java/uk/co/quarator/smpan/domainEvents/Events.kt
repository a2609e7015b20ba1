/*
 * Closed base type for domain events, so a when expression over them can be exhaustive.
 */
package uk.co.quarator.smpan.domainEvents

sealed class Events
