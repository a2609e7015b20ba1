/*
 * Reports fixed build facts: never a debug build, and a constant version name.
 */
package uk.co.quarator.authtoolkit;

class BuildConfigProviderImpl implements BuildConfigProvider {
    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "25.3.0";
    }
}
