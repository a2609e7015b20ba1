/*
 * Tests the Room DAO for per-topic metrics on an in-memory AppDatabase, built fresh before each
 * test and closed after it. A helper makes rows with a given score and one visit. getAll lists
 * only rows scoring above five, highest score first, and inserting a row with an existing CPS id
 * replaces it.
 */
package bbc.mobile.news.v3.common.database.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Topic visit metrics as the app stores them, on an in-memory database. */
@RunWith(RobolectricTestRunner.class)
public class MetricsDaoTest {

    private AppDatabase database;
    private MetricsDao dao;

    @Before
    public void setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
        dao = database.metricsDao();
    }

    @After
    public void tearDown() {
        database.close();
    }

    private static MetricsDatabaseModel metrics(String cpsId, int score) {
        MetricsDatabaseModel model = new MetricsDatabaseModel();
        model.setCpsId(cpsId);
        model.setName("name of " + cpsId);
        model.setScore(score);
        model.setVisitCount(1);
        return model;
    }

    @Test
    public void onlyTopicsScoringAboveFiveAreListedHighestFirst() {
        dao.insert(metrics("a", 6));
        // A score of exactly 5 is left out, so the cut-off is strictly greater than five; 20 then
        // 6 is the order expected.
        dao.insert(metrics("b", 5));
        dao.insert(metrics("c", 20));

        List<MetricsDatabaseModel> all = dao.getAll();

        assertEquals(2, all.size());
        assertEquals("c", all.get(0).getCpsId());
        assertEquals("a", all.get(1).getCpsId());
    }

    @Test
    public void insertingAStoredRowReplacesIt() {
        dao.insert(metrics("a", 6));
        MetricsDatabaseModel stored = dao.getByCPSId("a");
        stored.setScore(9);
        stored.setVisitCount(2);
        // Inserting the loaded row again overwrites it instead of adding a second row or failing,
        // as the size check below confirms.
        dao.insert(stored);

        MetricsDatabaseModel again = dao.getByCPSId("a");
        assertEquals(9, again.getScore());
        assertEquals(2, again.getVisitCount());
        assertEquals(1, dao.getAll().size());
        // An unknown id returns null rather than throwing.
        assertNull(dao.getByCPSId("missing"));
    }
}
