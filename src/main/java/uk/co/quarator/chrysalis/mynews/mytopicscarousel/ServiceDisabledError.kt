/*
 * Singleton Error with no message or cause, shared as one instance.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

object ServiceDisabledError : Error()
