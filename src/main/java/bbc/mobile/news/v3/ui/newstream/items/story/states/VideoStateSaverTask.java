/*
 * Writes a map of video watch histories to the database at write priority, after first removing
 * every entry whose watched or total duration is 0. The removal changes the map passed in, so any
 * holder of that same map loses those entries too. Database errors are printed and swallowed.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.model.VideoHistory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VideoStateSaverTask extends PriorityRunnable {

    private final HashMap<String, VideoHistory> videoHistories;

    public VideoStateSaverTask(final HashMap<String, VideoHistory> videoHistories) {
        this.videoHistories = videoHistories;
    }

    @Override
    public void run() {

        // Remove VideoHistory entries that don't contain sufficient data.
        final Iterator<Map.Entry<String, VideoHistory>> it = videoHistories.entrySet().iterator();
        while (it.hasNext()) {
            final VideoHistory value = it.next().getValue();
            // For example, an entry with watched 30000 and total 0 is removed, as is one with
            // total 120000 and watched 0.
            if (value.getWatchedDuration() == 0L || value.getTotalDuration() == 0L) {
                it.remove();
            }
        }

        try {
            DatabaseManager.get().addWatchedHistoryVideos(videoHistories);
        } catch (final DatabaseManager.DatabaseException e) {
            // A failed write is only printed. The task ends normally and the entries are not
            // retried.
            e.printStackTrace();
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.DATABASE_WRITE;
    }
}
