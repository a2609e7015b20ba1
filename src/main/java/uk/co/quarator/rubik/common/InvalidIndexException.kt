package uk.co.quarator.rubik.common

/**
 * An index response that cannot be shown: no layout fits it, or it carries no relations.
 */
class InvalidIndexException(message: String) : Exception(message)
