/*
 * One shared instance with no message; every throw reuses it.
 */
package uk.co.quarator.nswapps.presmapping.appcore

object ModelToAppCoreMappingException : Exception()
