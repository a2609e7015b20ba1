/*
 * Tests that the follow manager's SQLite data source keeps followed topics in list order: flush
 * writes a list and load reads it back. A second flush with fewer topics in a new order replaces
 * the first, so topics left out are gone and the new order holds.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import static org.junit.Assert.assertEquals;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Followed topics as the app stores them: what is flushed is loaded back, in the same order. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDataSourceTest {

    private static List<String> ids(List<FollowModel> models) {
        List<String> ids = new ArrayList<>();
        for (FollowModel model : models) {
            ids.add(model.getId());
        }
        return ids;
    }

    @Test
    public void followedTopicsKeepTheirOrderAndUnfollowedOnesGo() {
        // The context factory is set before any database work in this test.
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        SQLiteDataSource dataSource = new SQLiteDataSource(DatabaseManager.get(RuntimeEnvironment.getApplication()));
        FollowModel a = new FollowModel("A", "a");
        FollowModel b = new FollowModel("B", "b");
        FollowModel c = new FollowModel("C", "c");

        // blockingAwait waits for the write to finish, so the load that follows sees it.
        dataSource.flush(Arrays.asList(a, b, c)).blockingAwait();
        assertEquals(Arrays.asList("a", "b", "c"), ids(dataSource.load().blockingFirst()));

        // b is left out and c now comes first; the load reflects both changes.
        dataSource.flush(Arrays.asList(c, a)).blockingAwait();
        assertEquals(Arrays.asList("c", "a"), ids(dataSource.load().blockingFirst()));
    }
}
