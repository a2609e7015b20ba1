/*
 * Provides a shared singleton ad unit manager whose scheduling calls do nothing and whose ad unit
 * lookups, updates and calls all return null, so callers never get an ad unit from it.
 */
package bbc.mobile.news.v3.ads.common.managers;

import bbc.mobile.news.v3.common.managers.AdUnitManagerInterface;

/**
 * An ad unit manager that doesn't do anything.
 */
public class AdUnitManager<Void> implements AdUnitManagerInterface<Void> {

    private static final AdUnitManager sInstance = new AdUnitManager<>();


    public static AdUnitManager get() {
        return sInstance;
    }

    @Override
    public void scheduleUpdate() {

    }

    @Override
    public void unscheduleUpdate() {

    }

    @Override
    public String getAdUnit(String[] args) {
        return null;
    }

    /**
     * Void here is the class's own type parameter, not java.lang.Void.
     */
    @Override
    public Void update() {
        return null;
    }

    @Override
    public Void call() throws Exception {
        return null;
    }
}
