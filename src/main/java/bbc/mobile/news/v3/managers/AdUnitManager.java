/*
 * Ad unit manager that does nothing: update and both scheduling methods are empty, and getAdUnit
 * returns null for any section, so callers must cope with a null ad unit.
 */
package bbc.mobile.news.v3.managers;

public class AdUnitManager implements AdUnitManagerInterface {

    private static final AdUnitManager sInstance = new AdUnitManager();

    public static AdUnitManager get() {
        return sInstance;
    }

    @Override
    public void update() {

    }

    @Override
    public String getAdUnit(String[] theSection) {
        return null;
    }

    @Override
    public void scheduleUpdate() {

    }

    @Override
    public void unscheduleUpdate() {

    }


}
