package bbc.mobile.news.v3.common.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: the topic visit metrics.
 */
@Database(entities = {MetricsDatabaseModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract MetricsDao metricsDao();
}
