/*
 * Supplies fixed build details: a constant version name and a non-debug flag.
 */
package uk.co.quarator.authtoolkit;

/* package */ class DefaultBuildConfigProvider implements BuildConfigProvider {

    @Override
    public String getVersionName() {
        return "24.0.0";
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
