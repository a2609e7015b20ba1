/*
 * Serializable record of how much of a video has been watched, from which getState derives whether
 * it is unplayed, part-watched or finished.
 */
package bbc.mobile.news.v3.model;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoHistory implements Serializable {
    public static final int UNPLAYED = 0;
    public static final int RESUME = 1;
    public static final int WATCHED = 2;

    private long watchedDuration;

    private long totalDuration;

    private long sessionWatchedDuration;

    public VideoHistory() {
    }

    /**
     * Zero watched time is UNPLAYED even when the total is also zero, and only an exact match with
     * the total is WATCHED; for example, 30 of 120 gives RESUME and 120 of 120 gives WATCHED.
     */
    @State
    public int getState() {
        if (watchedDuration == 0) {
            return UNPLAYED;
        } else {
            if (watchedDuration == totalDuration) {
                return WATCHED;
            } else {
                return RESUME;
            }
        }
    }

    /**
     * Also overwrites sessionWatchedDuration, which the two-argument constructor leaves at zero.
     */
    public void setWatchedDuration(long watchedDuration) {
        this.watchedDuration = watchedDuration;
        this.sessionWatchedDuration = watchedDuration;
    }

    public VideoHistory(long watchedDuration, long totalDuration) {
        this.watchedDuration = watchedDuration;
        this.totalDuration = totalDuration;
    }

    public long getSessionWatchedDuration() {
        return sessionWatchedDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getWatchedDuration() {
        return watchedDuration;
    }

    @IntDef({UNPLAYED, RESUME, WATCHED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
