/*
 * Builds the SQLite helper for AppDatabase around a RoomOpenHelper delegate. The delegate creates,
 * drops, opens and validates the one topic_metrics table at schema version 1.
 * createInvalidationTracker registers that table for change notifications. metricsDao builds the
 * single DAO on first use. clearAllTables empties the table inside a transaction, then checkpoints
 * and vacuums the file.
 */
package bbc.mobile.news.v3.common.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase: creates the topic_metrics table, checks its schema on open
 * and hands out the one MetricsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile makes the double-checked locking in metricsDao work; without it another thread could
  // see a partly constructed DAO.
  private volatile MetricsDao _metricsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version passed here must equal the version in AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types and nullability here must match the expected columns in
        // onValidateSchema, or opening the database fails validation; only name and cps_id may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `cps_id` TEXT, `last_visited` INTEGER NOT NULL, `visit_count` INTEGER NOT NULL, `score` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is Room's single master row, replaced on each create; the hash written here is
        // the first of the two passed to RoomOpenHelper below, which compares them on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c1f0d5e0b8a4e2f9d3c6b1a0e9f8d7c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The table is dropped before the destructive-migration callbacks run, so they see the
        // emptied schema.
        db.execSQL("DROP TABLE IF EXISTS `topic_metrics`");
        // mCallbacks is read once into a local so the loop works on one stable reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker is set up, which needs it; user
        // onOpen callbacks run last, with the tracker ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's standard pre-migration step; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // TableInfo.Column takes name, type, not-null, primary-key position and default; id is
        // primary key position 1 and every other column 0.
        final HashMap<String, TableInfo.Column> _columnsTopicMetrics = new HashMap<String, TableInfo.Column>(6);
        _columnsTopicMetrics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMetrics.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMetrics.put("cps_id", new TableInfo.Column("cps_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMetrics.put("last_visited", new TableInfo.Column("last_visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMetrics.put("visit_count", new TableInfo.Column("visit_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMetrics.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicMetrics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicMetrics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicMetrics = new TableInfo("topic_metrics", _columnsTopicMetrics, _foreignKeysTopicMetrics, _indicesTopicMetrics);
        final TableInfo _existingTopicMetrics = TableInfo.read(db, "topic_metrics");
        // Any difference, such as score turning nullable, fails validation, and Room then refuses
        // to open the database, reporting the expected and found schemas.
        if (!_infoTopicMetrics.equals(_existingTopicMetrics)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_metrics(bbc.mobile.news.v3.common.database.room.MetricsDatabaseModel).\n"
                  + " Expected:\n" + _infoTopicMetrics + "\n"
                  + " Found:\n" + _existingTopicMetrics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c1f0d5e0b8a4e2f9d3c6b1a0e9f8d7c", "5b2e8f4a9c1d7e3f0a6b8c2d4e1f9a7b");
    // The file name comes from config.name, and the helper is made by the factory the
    // configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // topic_metrics is the only table watched for changes; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "topic_metrics");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and vacuum below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `topic_metrics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the deletion is flushed from the write-ahead log;
      // VACUUM follows only outside any enclosing transaction, because SQLite cannot vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters MetricsDao_Impl requires, keyed by the DAO interface.
    _typeConvertersMap.put(MetricsDao.class, MetricsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs exist; a future schema version would need migrations added.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>(Arrays.<Migration>asList());
  }

  @Override
  public MetricsDao metricsDao() {
    // Fast path without the lock once the DAO exists; the synchronized block re-checks so that
    // only one DAO is ever built.
    if (_metricsDao != null) {
      return _metricsDao;
    } else {
      synchronized (this) {
        if (_metricsDao == null) {
          _metricsDao = new MetricsDao_Impl(this);
        }
        return _metricsDao;
      }
    }
  }
}
