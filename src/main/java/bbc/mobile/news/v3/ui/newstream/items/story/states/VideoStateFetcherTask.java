/*
 * Background task that reads the watched history for a list of items in one database call, keyed
 * by each item's video id, and hands the map to its TaskResult. Items with no stored history get a
 * fresh VideoHistory, so a lookup for any of the task's items never returns null. The task runs at
 * database-read priority.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoStateFetcherTask extends PriorityCallbackTask<HashMap<String, VideoHistory>> {

    private final ArrayList<NewstreamItem> items;

    public VideoStateFetcherTask(TaskResult<HashMap<String, VideoHistory>> result, final ArrayList<NewstreamItem> items) {
        super(result);
        this.items = items;
    }

    private String[] collectVpids() {
        // The array is sized to the list and holds one id per item, in list order. Duplicate ids
        // are passed as they are.
        final String[] vpids = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            vpids[i] = items.get(i).getVPID();
        }
        return vpids;
    }

    @Override
    protected HashMap<String, VideoHistory> work() throws Exception {
        final String[] vpids = collectVpids();
        final HashMap<String, VideoHistory> watchedHistoryVideos = DatabaseManager.get().getWatchedHistoryVideos(vpids);
        for (final NewstreamItem item : items) {
            final String vpid = item.getVPID();
            VideoHistory vh = watchedHistoryVideos.get(vpid);
            // The default entry ensures each item's id maps to a value. For duplicate ids, the
            // first insert wins and later items reuse it.
            if (vh == null) {
                vh = new VideoHistory();
                watchedHistoryVideos.put(vpid, vh);
            }
        }
        return watchedHistoryVideos;
    }

    @Override
    public Priority getPriority() {
        return Priority.DATABASE_READ;
    }
}
