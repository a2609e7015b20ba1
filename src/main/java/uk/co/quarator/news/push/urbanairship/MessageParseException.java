package uk.co.quarator.news.push.urbanairship;

/**
 * A push message that could not be read into an AirshipNotification.
 */
class MessageParseException extends Exception {
}
