/*
 * Turns a typed search query into a MatrixCursor of topic suggestions for a filtering cursor
 * adapter. runQuery lower-cases the query and calls buildCursor, which calls fetchResults; that
 * blocks on the search service and the followed topics, drops topics already followed, sorts the
 * rest by where the query appears in each name, and buildCursor then lays them out as a header row
 * plus one row per named topic, or a single no-content row.
 */
package bbc.mobile.news.v3.search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.news.model.SearchTopicResult;

public class SearchQueryProvider implements FilterQueryProvider {
    public static final int CONTENT_TYPE_COLLECTION = 0;
    /**
     * Row types stored in the "type" column; TYPE_HEADER shares the value 0 with
     * CONTENT_TYPE_COLLECTION but lives in a different column.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_NO_CONTENT = 2;

    private final GetSearchResults searchService;
    private final FollowManager followManager;
    /**
     * Column order is relied on by position elsewhere: type at 1, name at 2, hint at 3, content
     * type at 4, content id at 5.
     */
    private static final String[]
            columnNames =
            new String[] { "_id", "type", "name", "disambiguation_hint", "content_type", "content_id" };

    public SearchQueryProvider(GetSearchResults searchService, final FollowManager followManager) {
        this.searchService = searchService;
        this.followManager = followManager;
    }

    /**
     * Linear scan matching ids case-insensitively, so each search result costs one pass over the
     * followed list.
     */
    private boolean isFollowed(SearchTopicResult topic, List<FollowModel> followedTopics) {
        for (FollowModel model : followedTopics) {
            if (model.getId().equalsIgnoreCase(topic.getId())) {
                return true;
            }
        }
        return false;
    }

    // case insensitive, user query should be in lower case
    private MatrixCursor buildCursor(String userQuery) {

        MatrixCursor cursor = new MatrixCursor(columnNames);

        List<SearchTopicResult> rawResults = fetchResults(userQuery);

        // The cursor adapter needs an _id column, so row ids are assigned here.

        long rowId = 1L;

        // The header row is added whenever results exist, even if every topic is later skipped for
        // a null name.
        if (rawResults.size() > 0) {
            cursor.addRow(new Object[] { rowId++, TYPE_HEADER, "Topics", null, null, null });

            for (SearchTopicResult topic : rawResults) {
                // Topics without a name get no row and no row id.
                if (topic.getName() != null) {
                    cursor.addRow(new Object[] {
                            rowId++,
                            TYPE_ITEM,
                            topic.getName(),
                            topic.getDis(),
                            CONTENT_TYPE_COLLECTION,
                            topic.getId() });
                }
            }
        } else {
            // An empty result still yields one row, so the adapter always has something to show.
            cursor.addRow(new Object[] { rowId++, TYPE_NO_CONTENT, "no_content", null, null, null });
        }

        return cursor;
    }

    /**
     * Raw lists because it serves as the zip function, whose apply may throw a checked Exception.
     */
    private List excludeFollowed(List searchResults, List follows) throws Exception {
        List unFollowed = new ArrayList();

        for (SearchTopicResult topic : (List<SearchTopicResult>) searchResults) {
            if (!isFollowed(topic, follows)) {
                unFollowed.add(topic);
            }
        }

        return unFollowed;
    }

    /**
     * Nulls sort last; otherwise the earlier match position wins and ties go to the shorter name.
     * For query "lon", "London" (position 0) precedes "East London" (position 5), and "Lon"
     * precedes "London".
     */
    private static int compareByMatch(String query, SearchTopicResult topic1, SearchTopicResult topic2) {

        if (topic1.getName() == null || topic2.getName() == null) return topic1.getName() == null ? (topic2.getName() == null ? 0 : 1) : -1;
        if (topic1.getName().equals(topic2.getName())) return 0;

        // The query must already be lower case, as runQuery makes it, for this match to ignore
        // case.
        Integer position1 = topic1.getName().toLowerCase(Locale.ROOT).indexOf(query);
        Integer position2 = topic2.getName().toLowerCase(Locale.ROOT).indexOf(query);

        // A name without the query sorts after every name that contains it.
        position1 = position1 == -1 ? Integer.MAX_VALUE : position1;
        position2 = position2 == -1 ? Integer.MAX_VALUE : position2;

        if (position1.equals(position2)) {
            return Integer.valueOf(topic1.getName().length()).compareTo(Integer.valueOf(topic2.getName().length()));
        }

        return position1.compareTo(position2);
    }

    private List<SearchTopicResult> fetchResults(final String userQuery) {

        // zip pairs the first search result list with the first followed list, and blockingFirst
        // holds the calling thread until both arrive.
        List<SearchTopicResult> resultsList = Observable.zip(searchService.fetch(userQuery),
                                                             followManager.getFollowed().map(FollowManager.Followed::getFollowed),
                                                             (searchResults, follows) -> excludeFollowed(searchResults, follows))
                .blockingFirst();

        sortResults(resultsList, userQuery);

        return resultsList;
    }

    @Override
    public Cursor runQuery(CharSequence queryString) {
        // Returning null rather than a cursor means no search call is made for an empty query.
        if (TextUtils.isEmpty(queryString) || queryString.toString().length() < 1) {
            return null; // do not make search call if search query is empty
        }
        else {
            // Locale.ROOT keeps lower-casing independent of the device language.
            return buildCursor(queryString.toString().toLowerCase(Locale.ROOT));
        }
    }

    private void sortResults(List<SearchTopicResult> searchResults, final String userQuery) {
        Collections.sort(searchResults, (t1, t2) -> compareByMatch(userQuery, t1, t2));
    }
}
