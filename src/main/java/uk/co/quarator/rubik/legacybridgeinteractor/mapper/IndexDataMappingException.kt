/*
 * Unchecked exception thrown when an index data item has no content conversion.
 */
package uk.co.quarator.rubik.legacybridgeinteractor.mapper

class IndexDataMappingException(message: String) : RuntimeException(message)
