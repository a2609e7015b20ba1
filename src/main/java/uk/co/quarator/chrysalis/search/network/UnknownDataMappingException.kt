/*
 * Single shared failure instance that carries no message and no cause.
 */
package uk.co.quarator.chrysalis.search.network

data object UnknownDataMappingException : DataException()
