package bbc.mobile.news.v3.common.database;

/**
 * The columns the database manager reads from its tables, in the order it reads them.
 */
final class DatabaseQueries {

    private DatabaseQueries() {
    }

    static final class VideoHistory {
        static final String[] PROJECTION = {"vpid", "watched_duration", "total_duration"};

        private VideoHistory() {
        }
    }
}
