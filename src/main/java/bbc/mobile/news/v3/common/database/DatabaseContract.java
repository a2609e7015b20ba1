/*
 * Holds table and column names for the app's SQLite database, plus the conversion of a local-news
 * location into a row. The Location and VideoHistory columns match the location and video_history
 * tables that DatabaseHelper creates. Apart from Content's table name, the other nested classes
 * declare no columns.
 */
package bbc.mobile.news.v3.common.database;

import android.content.ContentValues;
import android.provider.BaseColumns;

import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.io.IOException;
import java.util.Date;

public final class DatabaseContract {

    @Deprecated
    public static class Relations {}

    @Deprecated
    public static class Content {
        public static final String TABLE = "content";
    }

    @Deprecated
    static class Metrics {
    }

    @Deprecated
    static class Requests {
    }

    @Deprecated
    static class FollowingRemote {
    }

    static class Location {

        /**
         * Extending BaseColumns adds the standard _id column name alongside these.
         */
        public interface Columns extends BaseColumns{
            String NAME = "name";
            String ID = "id";
            String FETCHED = "fetched";
            String LAT = "lat";
            String LONG = "long";
        }

        /**
         * Builds a row for the location table and stamps fetched with the current time in
         * milliseconds since the epoch, so each row records when this ran rather than a time taken
         * from the model. The capacity of 5 matches the five values put.
         */
        public static ContentValues toContentValues(final LocalNewsModel local) throws IOException {
            ContentValues values = new ContentValues(5);
            values.put(Columns.NAME, local.name);
            values.put(Columns.ID, local.id);
            values.put(Columns.FETCHED, new Date().getTime());
            values.put(Columns.LAT, local.lat);
            values.put(Columns.LONG, local.longi);
            return values;
        }

    }


    static class Following {
        interface Columns extends BaseColumns {
        }
    }

    static class VideoHistory {

        public interface Columns extends BaseColumns {
            String VPID = "vpid";
            String WATCHED_DURATION = "watched_duration";
            String TOTAL_DURATION = "total_duration";
            String DATE = "date";
            String ID = "id";
        }

    }
}
