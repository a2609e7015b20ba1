/*
 * Gives the remote config library fixed app identity and feature switches through AppInfo: a
 * non-debug, non-internal, left-to-right build with discovery, UKOM and persistent bottom
 * navigation on and advertising off.
 */
package bbc.mobile.news.v3.app;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

public final class ClassicBuildConfigHelper implements AppInfo {
    @Override
    @NotNull
    public String getAppId() {
        return "bbc.mobile.news.uk";
    }

    /**
     * The version is a constant, not read from the installed package, so changing it means editing
     * getVersionName as well.
     */
    @Override
    public int getVersionCode() {
        return 7030000;
    }

    @NotNull
    @Override
    public String getVersionName() {
        return "7.3.0";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isInternal() {
        return false;
    }

    @Override
    public boolean isRightToLeft() {
        return false;
    }

    @Override
    public boolean getDiscoveryExperienceEnabled() {
        return true;
    }

    @Override
    public boolean isUKOMEnabled() {
        return true;
    }

    @Override
    public boolean isAdvertisingEnabled(){ return false; }

    @Override
    public boolean isPersistentBottomNavEnabled() {
        return true;
    }
}
