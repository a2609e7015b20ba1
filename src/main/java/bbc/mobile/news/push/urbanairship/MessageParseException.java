/*
 * Checked exception declared by the AirshipNotification factory methods.
 */
package bbc.mobile.news.push.urbanairship;

class MessageParseException extends Exception {
}
