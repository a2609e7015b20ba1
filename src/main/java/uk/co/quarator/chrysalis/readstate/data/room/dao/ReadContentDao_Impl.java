/*
 * Backs ReadContentDao with a RoomDatabase. One insertion adapter and one shared delete statement
 * are built in the constructor and reused by every call, and each DAO method wraps its SQL in a
 * Callable that Rx runs later. The watch query pairs a table-invalidation stream with a fresh
 * cursor read for each emission, and maps the rows to ReadContentEntity by column name.
 */
package uk.co.quarator.chrysalis.readstate.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.chrysalis.readstate.data.room.entity.ReadContentEntity;

/**
 * Implements ReadContentDao on the RoomDatabase with hand-bound SQL. The Rx results are built here
 * on the database's query executor: writes run when the Completable is subscribed, and the read
 * query runs once on subscription and again each time the read_content table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadContentDao_Impl implements ReadContentDao {
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and binds an entity's three fields to it.
  private final EntityInsertionAdapter<ReadContentEntity> __insertionAdapterOfReadContentEntity;

  // One compiled DELETE, handed out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReadContentOlderThan;

  public ReadContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadContentEntity = new EntityInsertionAdapter<ReadContentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `read_content` (`user_id`,`content_id`,`read_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ReadContentEntity value) {
        // Placeholders are 1-based and follow the column list: user_id, content_id,
        // read_timestamp.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getContentId());
        stmt.bindLong(3, value.getReadTimestamp());
      }
    };
    this.__preparedStmtOfDeleteReadContentOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM read_content WHERE read_timestamp < ?";
      }
    };
  }

  @Override
  public Completable insert(final ReadContentEntity readContent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // endTransaction in finally commits only if setTransactionSuccessful ran. A throwing
        // insert is therefore rolled back, and its error reaches the Completable's subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadContentEntity.insert(readContent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteReadContentOlderThan(final long timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // Bound before the transaction starts, and released in finally after endTransaction, so
        // the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadContentOlderThan.acquire();
        _stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReadContentOlderThan.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<ReadContentEntity>> getAllReadContentForUser(final String userId) {
    final String _sql = "SELECT * FROM read_content WHERE user_id = ?";
    final Callable<List<ReadContentEntity>> _query = new Callable<List<ReadContentEntity>>() {
      @Override
      public List<ReadContentEntity> call() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, userId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws instead of reading the wrong
          // one.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
          // Sized to the row count. An unknown user gives an empty list, never null.
          final List<ReadContentEntity> _result = new ArrayList<ReadContentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new ReadContentEntity(
                _cursor.getString(_cursorIndexOfUserId),
                _cursor.getString(_cursorIndexOfContentId),
                _cursor.getLong(_cursorIndexOfReadTimestamp)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    // Subscription, disposal and each re-query all run on Room's query executor, which keeps
    // database reads off the caller's thread.
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    final Maybe<List<ReadContentEntity>> _maybe = Maybe.fromCallable(_query);
    // Each invalidation signal is replaced by a new run of the query, and the signal's payload is
    // unused. call never returns null, so the Maybe always yields a list.
    return invalidations("read_content")
        .subscribeOn(_scheduler)
        .unsubscribeOn(_scheduler)
        .observeOn(_scheduler)
        .flatMapMaybe(_ignored -> _maybe);
  }

  /** Emits once on subscription and again after each change to one of the tables. */
  private Observable<Object> invalidations(final String... tableNames) {
    return Observable.create(emitter -> {
      // Registered for the given tables only. The set of changed tables is passed on, but the
      // caller ignores it.
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          emitter.onNext(tables);
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      // Disposing the stream removes the observer, so no tracker callback outlives the subscriber.
      emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      // Emitted after the observer is registered, so the first query runs at once and a change
      // right after it is not lost.
      emitter.onNext(Collections.emptySet());
    });
  }

  // This DAO uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
