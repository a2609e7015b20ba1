/*
 * Room maps this class to the topic_metrics table, one row per instance. Every field is private,
 * so Room reads and writes each column through the matching getter and setter; each pair must keep
 * the field's name and type.
 */
package bbc.mobile.news.v3.common.database.room;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One followed topic's visits: how often and how lately it was opened, and the score they add up
 * to.
 */
@Entity(tableName = "topic_metrics")
public class MetricsDatabaseModel {

    /**
     * A row inserted with id 0 gets the next key from SQLite, so a new model should leave the id
     * unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * Unlike the primitive columns, name and cps_id may hold null, so readers of these two must
     * handle a missing value.
     */
    @Nullable
    @ColumnInfo(name = "name")
    private String name;

    @Nullable
    @ColumnInfo(name = "cps_id")
    private String cpsId;

    @ColumnInfo(name = "last_visited")
    private long lastVisited;

    @ColumnInfo(name = "visit_count")
    private int visitCount;

    @ColumnInfo(name = "score")
    private int score;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getCpsId() {
        return cpsId;
    }

    public void setCpsId(@Nullable String cpsId) {
        this.cpsId = cpsId;
    }

    public long getLastVisited() {
        return lastVisited;
    }

    public void setLastVisited(long lastVisited) {
        this.lastVisited = lastVisited;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
