/*
 * Sends the toolkit version statistic; how it is sent depends on the implementer.
 */
package uk.co.quarator.authtoolkit;

public interface AuthToolkitVersionStatSender {
    void sendAuthToolkitVersionStat();
}
