/*
 * Supplies the build's debug flag and version name to the toolkit.
 */
package uk.co.quarator.authtoolkit;

public interface BuildConfigProvider {
    boolean isDebug();

    String getVersionName();
}
