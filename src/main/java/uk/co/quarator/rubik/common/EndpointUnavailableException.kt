package uk.co.quarator.rubik.common

/**
 * An endpoint whose flagpole does not let it be used; the message is the flagpole state's message.
 */
class EndpointUnavailableException(message: String) : Exception(message)
