/*
 * Exposes two timestamps, first install and last update, as long values.
 */
package bbc.mobile.news.v3.attribution;

public interface InstallTimeInfo {
    long getFirstInstallTime();

    long getLastUpdateTime();
}
