package uk.co.quarator.news.push;

/**
 * True when the device is treated as Android O or later, where notification channels exist.
 */
interface AndroidVersionHelper {

    boolean isOAndUp();
}
