/*
 * Room access to the topic_metrics table. insert replaces a conflicting row, getAll returns rows
 * scoring above 5 with the highest first, and getByCPSId returns the row for one cps_id, or null.
 */
package bbc.mobile.news.v3.common.database.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface MetricsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MetricsDatabaseModel metricsDatabaseModel);

    @Query("SELECT * FROM topic_metrics WHERE score > 5  ORDER BY score DESC")
    @NotNull
    List<MetricsDatabaseModel> getAll();

    @Query("SELECT * FROM topic_metrics WHERE cps_id = :cpsId")
    @Nullable
    MetricsDatabaseModel getByCPSId(@NotNull String cpsId);
}
