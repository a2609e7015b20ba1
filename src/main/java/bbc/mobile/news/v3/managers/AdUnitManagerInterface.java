/*
 * Package-private contract for refreshing ad units, on demand or on a schedule, and looking one up
 * by section.
 */
package bbc.mobile.news.v3.managers;

interface AdUnitManagerInterface {

    void update();

    public String getAdUnit(String[] theSection);

    void scheduleUpdate();

    void unscheduleUpdate();

}
