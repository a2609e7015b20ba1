/*
 * Package-private contract for refreshing flagpole state, on demand or on a schedule, and reading
 * whether adverts should show.
 */
package bbc.mobile.news.v3.managers;

interface FlagpoleManagerInterface {

    void update();

    boolean getShowAdverts();

    void scheduleUpdate();

    void unscheduleUpdate();

}
