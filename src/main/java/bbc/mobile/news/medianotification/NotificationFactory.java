/*
 * Interface with no methods; AlbumArtNotificationFactory implements it.
 */
package bbc.mobile.news.medianotification;

public interface NotificationFactory {
}
