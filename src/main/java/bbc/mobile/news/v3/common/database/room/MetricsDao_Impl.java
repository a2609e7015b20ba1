/*
 * Implements MetricsDao on top of a RoomDatabase. Inserts go through one insertion adapter, which
 * binds each model field to an INSERT OR REPLACE statement inside a transaction. Both queries take
 * a pooled statement, run it and map each result row onto a new MetricsDatabaseModel through its
 * setters. Columns are found by name, not position. The cursor is closed and the statement
 * released in finally blocks, so failures still free them.
 */
package bbc.mobile.news.v3.common.database.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricsDao_Impl implements MetricsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetricsDatabaseModel> __insertionAdapterOfMetricsDatabaseModel;

  public MetricsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO and reused for every insert.
    this.__insertionAdapterOfMetricsDatabaseModel = new EntityInsertionAdapter<MetricsDatabaseModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores id 0 as NULL, so SQLite assigns a new id. Worked example: a model
        // with id 0 adds a row, while one with id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `topic_metrics` (`id`,`name`,`cps_id`,`last_visited`,`visit_count`,`score`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MetricsDatabaseModel value) {
        stmt.bindLong(1, value.getId());
        // A null name or cps_id is bound as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCpsId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCpsId());
        }
        stmt.bindLong(4, value.getLastVisited());
        stmt.bindLong(5, value.getVisitCount());
        stmt.bindLong(6, value.getScore());
      }
    };
  }

  @Override
  public void insert(final MetricsDatabaseModel metricsDatabaseModel) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If the adapter throws, endTransaction runs without
    // success, and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMetricsDatabaseModel.insert(metricsDatabaseModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MetricsDatabaseModel> getAll() {
    final String _sql = "SELECT * FROM topic_metrics WHERE score > 5  ORDER BY score DESC";
    // Acquires a pooled statement with no arguments; it must be released after use, as the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to wrap the read in a cancellable query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the mapping independent of the column order of SELECT *.
      // A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCpsId = CursorUtil.getColumnIndexOrThrow(_cursor, "cps_id");
      final int _cursorIndexOfLastVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<MetricsDatabaseModel> _result = new ArrayList<MetricsDatabaseModel>(_cursor.getCount());
      // Starting before the first row, each row becomes one model. With no rows, the result is an
      // empty list, not null.
      while(_cursor.moveToNext()) {
        final MetricsDatabaseModel _item;
        _item = new MetricsDatabaseModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // Null text columns become null fields rather than being read with getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpCpsId;
        if (_cursor.isNull(_cursorIndexOfCpsId)) {
          _tmpCpsId = null;
        } else {
          _tmpCpsId = _cursor.getString(_cursorIndexOfCpsId);
        }
        _item.setCpsId(_tmpCpsId);
        final long _tmpLastVisited;
        _tmpLastVisited = _cursor.getLong(_cursorIndexOfLastVisited);
        _item.setLastVisited(_tmpLastVisited);
        final int _tmpVisitCount;
        _tmpVisitCount = _cursor.getInt(_cursorIndexOfVisitCount);
        _item.setVisitCount(_tmpVisitCount);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the statement to the
      // pool even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MetricsDatabaseModel getByCPSId(final String cpsId) {
    final String _sql = "SELECT * FROM topic_metrics WHERE cps_id = ?";
    // One bound argument, at index 1, for the cps_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cpsId binds NULL, and since "= NULL" never matches in SQL, the result is null.
    if (cpsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cpsId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCpsId = CursorUtil.getColumnIndexOrThrow(_cursor, "cps_id");
      final int _cursorIndexOfLastVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "last_visited");
      final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_count");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final MetricsDatabaseModel _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MetricsDatabaseModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpCpsId;
        if (_cursor.isNull(_cursorIndexOfCpsId)) {
          _tmpCpsId = null;
        } else {
          _tmpCpsId = _cursor.getString(_cursorIndexOfCpsId);
        }
        _result.setCpsId(_tmpCpsId);
        final long _tmpLastVisited;
        _tmpLastVisited = _cursor.getLong(_cursorIndexOfLastVisited);
        _result.setLastVisited(_tmpLastVisited);
        final int _tmpVisitCount;
        _tmpVisitCount = _cursor.getInt(_cursorIndexOfVisitCount);
        _result.setVisitCount(_tmpVisitCount);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
