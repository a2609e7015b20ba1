/*
 * Sets up and opens the SQLite store that records which content each user has read, in one
 * read_content table. Room calls createOpenHelper, whose delegate creates the tables on a fresh
 * install and checks the found schema against the expected one on every open. onOpen stores the
 * open database in mDatabase and starts the invalidation tracker, so the tracker only works after
 * the first open. clearAllTables, the type-converter map and readContentDao all use that same
 * database, and the DAO is built lazily and shared.
 */
package uk.co.quarator.chrysalis.readstate.data.room.database;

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

import uk.co.quarator.chrysalis.readstate.data.room.dao.ReadContentDao;
import uk.co.quarator.chrysalis.readstate.data.room.dao.ReadContentDao_Impl;

/**
 * Room's implementation of ReadContentRoomDatabase: creates the read_content table, checks its
 * schema on open and hands out the one ReadContentDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadContentRoomDatabase_Impl extends ReadContentRoomDatabase {
  // Volatile so that a DAO published by one thread inside the synchronized block is fully visible
  // to threads that read it without the lock.
  private volatile ReadContentDao _readContentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate is built for schema version 1, and RoomOpenHelper compares the identity hash
    // stored in room_master_table with the hashes passed after the delegate to decide whether the
    // file still matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The primary key is the pair of user and content, so each user holds at most one row per
        // content item; a second mark replaces or conflicts, as the DAO decides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `read_content` (`user_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `read_timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `content_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE leaves exactly one master row under the fixed id, so running this
        // again rewrites the hash rather than adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e9a6c1f5b2d8e4a7c0f9b3d6e1a8c5f')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration; the registered callbacks hear of it after the
        // table is gone.
        db.execSQL("DROP TABLE IF EXISTS `read_content`");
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
        // Must come before the tracker is initialised, since the tracker and later queries reach
        // the database through mDatabase.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsReadContent = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the column's place in the primary key: user_id is 1 and
        // content_id is 2, matching PRIMARY KEY(user_id, content_id), and 0 on read_timestamp
        // means it is not part of the key.
        _columnsReadContent.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadContent.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadContent.put("read_timestamp", new TableInfo.Column("read_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadContent = new TableInfo("read_content", _columnsReadContent, _foreignKeysReadContent, _indicesReadContent);
        final TableInfo _existingReadContent = TableInfo.read(db, "read_content");
        // Any difference in column names, types, nullability or key order fails here, and the
        // returned message prints the expected and found table so the mismatch can be seen.
        if (!_infoReadContent.equals(_existingReadContent)) {
          return new RoomOpenHelper.ValidationResult(false, "read_content(uk.co.quarator.chrysalis.readstate.data.room.entity.ReadContentEntity).\n"
                  + " Expected:\n" + _infoReadContent + "\n"
                  + " Found:\n" + _existingReadContent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e9a6c1f5b2d8e4a7c0f9b3d6e1a8c5f", "a4d7f0c3e6b9a2d5f8c1e4b7a0d3f6c9");
    // config.name passes straight through, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only read_content is watched, and there are no shadow or view tables to map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_content");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `read_content`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the cleared pages are written back from
      // the write-ahead log before VACUUM compacts the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters it needs, so Room can check that each one was supplied when
    // the database was built.
    _typeConvertersMap.put(ReadContentDao.class, ReadContentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>(Arrays.<Migration>asList());
  }

  @Override
  public ReadContentDao readContentDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two racing threads from building two instances.
    if (_readContentDao != null) {
      return _readContentDao;
    } else {
      synchronized (this) {
        if (_readContentDao == null) {
          _readContentDao = new ReadContentDao_Impl(this);
        }
        return _readContentDao;
      }
    }
  }
}
