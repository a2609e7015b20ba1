/*
 * Scores the collections a reader visits and ranks them to suggest topics. Each register call
 * queues a METRICS-priority task on the shared executor, which adds points to a per-collection row
 * in the Room database, so callers never wait on disk and failures are only logged. Suggestions
 * read all rows, sort them by score, highest first, and return the first count entries as
 * MetricsModel values, either directly or through a deferred Observable.
 */
package bbc.mobile.news.v3.managers;

import bbc.mobile.news.v3.common.database.room.AppDatabase;
import bbc.mobile.news.v3.common.database.room.MetricsDao;
import bbc.mobile.news.v3.common.database.room.MetricsDatabaseModel;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class MetricsManager {

    private static final String TAG = MetricsManager.class.getSimpleName();
    private final AppDatabase database;

    public MetricsManager(final AppDatabase database) {
        this.database = database;
    }

    public void registerItem(final ItemContent item) {

        // Visiting an item gives its home collection 2 points and each related topic 1 point.
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            public void run() {

                try {
                    final ItemCollection homedCollection = item.getHomedCollection();

                    recordVisit(homedCollection, 2);

                    final List<ItemCollection> relatedTopics = item.getRelatedTopics();

                    // A null topic list is skipped here; a null home collection is skipped inside
                    // recordVisit.
                    if (relatedTopics != null) {
                        for (ItemCollection itemCollection : relatedTopics) {
                            recordVisit(itemCollection, 1);
                        }
                    }
                } catch (Exception e) {
                    BBCLog.e(TAG, "registerItem", e);
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }
        });
    }

    public void registerCollection(final ItemCollection itemCollection) {

        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            public void run() {

                try {
                    // Opening a collection itself counts most, 4 points, twice what an item gives
                    // its home collection.
                    recordVisit(itemCollection, 4);
                } catch (Exception e) {
                    BBCLog.e(TAG, "registerCollection", e);
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }
        });
    }

    /**
     * Creates or updates the row keyed by the collection id. Example: first seen through an item
     * gives score 2 and visit count 1; opening it directly later gives score 6 and count 2. Name
     * and last-visited time are refreshed on every visit.
     */
    private void recordVisit(final ItemCollection itemCollection, int score) {

        final MetricsDao dao = database.metricsDao();

        if (itemCollection != null) {

            MetricsDatabaseModel model = dao.getByCPSId(itemCollection.getId());

            if (model == null) {
                model = new MetricsDatabaseModel();
                model.setScore(score);
                model.setVisitCount(1);
            } else {
                model.setVisitCount(model.getVisitCount() + 1);
                model.setScore(model.getScore() + score);
            }

            model.setName(itemCollection.getName());
            model.setCpsId(itemCollection.getId());
            model.setLastVisited(System.currentTimeMillis());
            // The new or changed model is written back through insert in both cases.
            dao.insert(model);
        }

    }

    /**
     * Any database or mapping failure gives an empty list rather than an exception. The loop stops
     * once count entries are collected; a count of zero or less never matches the size check, so
     * every row is returned.
     */
    private List<MetricsModel> getTopMetrics(final int count) {
        try {
            final List<MetricsDatabaseModel> models = database.metricsDao().getAll();
            Collections.sort(models, new MetricsComparator());

            final List<MetricsModel> metricsModels = new ArrayList<>();

            for (MetricsDatabaseModel model : models) {
                metricsModels.add(new MetricsModel(model.getCpsId(), model.getName()));
                if (metricsModels.size() == count) {
                    break;
                }
            }

            return metricsModels;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    private List<MetricsModel> loadSuggestedTopics(final int count) throws Exception {

        return getTopMetrics(count);
    }

    /**
     * The suggested topics, read on the caller's thread: the highest scored collections first.
     */
    public List<MetricsModel> getSuggested(final int count) throws Exception {
        return loadSuggestedTopics(count);
    }

    public Observable<List<MetricsModel>> getObservableSuggestedTopics(final int count) {
        // fromCallable defers the query until subscription and runs it on the subscribing thread
        // unless a scheduler is set with subscribeOn.
        return Observable.fromCallable(new Callable<List<MetricsModel>>() {
            @Override
            public List<MetricsModel> call() throws Exception {
                return loadSuggestedTopics(count);
            }
        });
    }

    private class MetricsComparator implements Comparator<MetricsDatabaseModel> {

        @Override
        public int compare(final MetricsDatabaseModel lhs, final MetricsDatabaseModel rhs) {
            // A null row compares equal to anything, leaving its position to the sort.
            if (lhs == null || rhs == null) {
                return 0;
            }

            // Arguments are swapped so higher scores sort first; Integer.compare avoids overflow
            // from subtracting.
            return Integer.compare(rhs.getScore(), lhs.getScore());
        }
    }

}
