/*
 * Abstracts the platform version check so implementations can override it.
 */
package bbc.mobile.news.push;

interface AndroidVersionHelper {

    boolean isModernAndroid();
}
