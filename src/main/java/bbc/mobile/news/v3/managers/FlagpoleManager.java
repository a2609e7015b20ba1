/*
 * Flagpole manager that does nothing: getShowAdverts always returns false, and update and both
 * scheduling methods are empty.
 */
package bbc.mobile.news.v3.managers;

public class FlagpoleManager implements FlagpoleManagerInterface {

    private static final FlagpoleManager sInstance = new FlagpoleManager();

    public static FlagpoleManager get() {
        return sInstance;
    }

    @Override
    public void update() {
    }

    @Override
    public boolean getShowAdverts() {
        return false;
    }

    @Override
    public void scheduleUpdate() {

    }

    @Override
    public void unscheduleUpdate() {

    }

}
