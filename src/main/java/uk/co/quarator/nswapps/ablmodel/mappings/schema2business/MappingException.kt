/*
 * Single shared instance thrown whenever input cannot be mapped; it carries no message.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

object MappingException : Exception()
