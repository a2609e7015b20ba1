/*
 * Plain holder for a start and an end time, both 0 until set; nothing here checks that the end
 * comes after the start.
 */
package zallavan.analytics;

class TimeWindow {
    public long startTime = 0;
    public long endTime = 0;
}
