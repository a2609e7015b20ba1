/*
 * Provides a shared singleton flagpole manager whose scheduling and update calls do nothing and
 * return null, and which always reports that adverts should not be shown.
 */
package bbc.mobile.news.v3.ads.common.managers;

import bbc.mobile.news.v3.common.managers.FlagpoleManagerInterface;

public class FlagpoleManager<Void> implements FlagpoleManagerInterface<Void> {

    private static final FlagpoleManager sInstance = new FlagpoleManager<>();

    @Override
    public void scheduleUpdate() {

    }

    public static FlagpoleManager get() {
        return sInstance;
    }

    @Override
    public void unscheduleUpdate() {

    }

    @Override
    public Void update() {
        return null;
    }

    @Override
    public Void call() throws Exception {
        return null;
    }

    /**
     * A constant false, so any caller reading this flag sees adverts as switched off.
     */
    @Override
    public boolean getShowAdverts() {
        return false;
    }
}
