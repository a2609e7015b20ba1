/*
 * Keeps push notifications and a set of named registration settings in a local SQLite database
 * opened at version 3, and hands schema creation and upgrades to MigrationRunner. Each
 * notification is a row in the notification table, and each of its extras is a row in
 * notification_extras linked by the notification's rowid. Reads return state-0 rows newest first
 * and reattach each row's extras. Settings are text rows in the name/value setting table, written
 * by update-then-insert, with timestamps stored as millisecond strings and flags as "true" or
 * "false". subscribe opens a transaction and unsubscribe ends it, committing only when the
 * returned Transaction is marked successful.
 */
package io.boxcar.push.storage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.storage.AlreadyExistsException;
import io.boxcar.push.storage.NotificationStorage;
import io.boxcar.push.storage.StorageException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implementation of in-database message queue.
 */
public final class SQLiteStore extends SQLiteOpenHelper implements NotificationStorage {

    /**
     * Column list shared by both notification reads; rowid is selected so each row's extras can be
     * looked up by notif_id.
     */
    protected static final String[] notificationColumns = {
            "notification_id", "body", "badge", "sound", "content_available", "rich_push", "date", "url", "state", "rowid"
    };
    /**
     * Columns read from notification_extras when a notification's extras map is rebuilt.
     */
    protected static final String[] extraColumns = {
            "key", "value", "notif_id", "rowid"
    };

    // Max number of notifications to keep
    protected int notificationLimit = 100;

    /**
     * Tag used by every log call in this class; the caller supplies it.
     */
    private final String logTag;

    public SQLiteStore(Context context, String logTag) {
        // Opens database file bxc.db at schema version 3; SQLiteOpenHelper calls onCreate for a
        // new file and onUpgrade when the stored version is lower.
        super(context, "bxc.db", null, 3);
        this.logTag = logTag;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Log.i(logTag, "Creating database...");
        // A failure is logged and rethrown, so opening fails and creation is tried again on the
        // next open.
        try {
            MigrationRunner.createSchema(db);
            Log.i(logTag, "Database created");
        } catch (Exception e) {
            Log.e(logTag, "Unable to create database", e);
            throw new RuntimeException("Unable to create database", e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(logTag, String.format("Upgrading database from version %d to version %d...", oldVersion, newVersion));
        // Steps are applied by MigrationRunner. As in onCreate, a failure is logged and rethrown.
        try {
            // oldVersion and newVersion are passed through unchanged; for example, a version-1
            // file opened here yields migrate(1, 3, db).
            MigrationRunner.migrate(oldVersion, newVersion, db);
            Log.i(logTag, "Database successfully upgraded");
        } catch (Exception e) {
            Log.e(logTag, "Unable to upgrade database", e);
            throw new RuntimeException("Unable to upgrade database", e);
        }
    }

    @Override
    public final Callback subscribe(boolean readOnly) {
        // Starts a transaction on the chosen handle; the returned Transaction carries readOnly so
        // that unsubscribe picks the same kind of handle to end it.
        SQLiteDatabase database = readOnly ? getReadableDatabase() : getWritableDatabase();
        database.beginTransaction();
        return new Transaction(readOnly);
    }

    @Override
    public final void unsubscribe(Callback t) {
        // Only Transaction objects from subscribe are accepted; any other Callback fails this cast
        // with ClassCastException.
        Transaction tx = (Transaction) t;
        SQLiteDatabase database = tx.isReadOnly() ? getReadableDatabase() : getWritableDatabase();
        // Without this call, endTransaction rolls back every change made since subscribe;
        // read-only transactions start out successful, so they always commit.
        if (tx.isSuccessful()) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
    }

    @Override
    public final void saveNotification(BXCNotification message) throws StorageException {
        try {
            ContentValues values = new ContentValues();
            // notification_id is the primary key, so a second save with the same id raises
            // SQLiteConstraintException and ends as AlreadyExistsException.
            values.put("notification_id", message.getId());
            values.put("body", message.getBody());
            values.put("badge", message.getBadge());
            // Stored as epoch milliseconds, which the date ordering and the getNotificationsSince
            // bound compare against.
            values.put("date", message.getDate().getTime());
            values.put("rich_push", (message.isRichPush() ? 1 : 0));
            // sound and url are left out when null so their columns stay NULL, which
            // cursorToNotification maps back to null.
            if (message.getSound() != null) {
                values.put("sound", message.getSound());
            }
            values.put("content_available", (message.isContentAvailable() ? 1 : 0));
            if (message.getUrl() != null) {
                values.put("url", message.getUrl());
            }
            // New notifications start in state 0, the only state the read methods return;
            // setStatus changes it.
            values.put("state", 0);
            // The returned rowid is the key that extras rows point to through notif_id.
            long notificationId = getWritableDatabase().insertOrThrow("notification", null, values);
            // One row is written per extra, so getExtras must not be null. If an extra insert
            // throws, the notification row already written is undone only by rolling back an
            // enclosing transaction from subscribe.
            for (Map.Entry<String, String> extra: message.getExtras().entrySet()) {
                String key = extra.getKey();
                String value = extra.getValue();
                ContentValues extraValues = new ContentValues();
                extraValues.put("key", key);
                extraValues.put("value", value);
                extraValues.put("notif_id", notificationId);
                getWritableDatabase().insertOrThrow("notification_extras", null, extraValues);
            }

        } catch (SQLiteConstraintException e) {
            // This catch comes before the general one, so a constraint failure from either insert
            // is reported as a duplicate.
            Log.e(logTag, "Duplicated message", e);
            throw new AlreadyExistsException("Unable to insert duplicate messages");
        } catch (Exception e) {
            Log.e(logTag, "Unexpected db exception", e);
            throw new StorageException("Unexpected db exception", e);
        }
    }

    @Override
    public final List<BXCNotification> getNotifications(int offset) throws StorageException {
        List<BXCNotification> result = new ArrayList<BXCNotification>();
        Cursor cursor = null;
        try {
            // Returns at most 100 state-0 notifications newest first, skipping offset rows; for
            // example, offset 100 gives the 101st to 200th newest. offset is placed in the SQL
            // text, while the state goes through the ? argument.
            String innerquery = SQLiteQueryBuilder.buildQueryString(true, "notification", notificationColumns,
                    "state = ? ORDER BY date DESC LIMIT 100 OFFSET " + offset, null, null, null, null);
            cursor = getWritableDatabase().rawQuery(innerquery, new String[]{
                    Integer.toString(0)
            });
            // An empty result returns the empty list, and the finally block still closes the
            // cursor.
            if (!cursor.moveToFirst()) {
                return result;
            }

            while (!cursor.isAfterLast()) {
                BXCNotification message = cursorToNotification(cursor);
                // The rowid read here is the notif_id that saveNotification stored on this row's
                // extras.
                int rowId = cursor.getInt(cursor.getColumnIndex("rowid"));
                // Runs one extras query per notification while the outer cursor stays open.
                loadExtras(message, rowId);
                result.add(message);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            Log.e(logTag, "Error retrieving notifications with state 0", e);
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final List<BXCNotification> getNotificationsSince(int size, Date time) throws StorageException {
        List<BXCNotification> result = new ArrayList<BXCNotification>();
        Cursor cursor = null;
        try {
            // Works like getNotifications but keeps only rows dated at or after time, caps the
            // count at size and starts at offset 0; for example, size 10 returns the ten newest
            // state-0 rows whose date >= time.getTime().
            String innerquery = SQLiteQueryBuilder.buildQueryString(true, "notification", notificationColumns,
                    "state = ? AND date >= ? ORDER BY date DESC LIMIT " + size + " OFFSET 0", null, null, null, null);
            cursor = getWritableDatabase().rawQuery(innerquery, new String[]{
                    Integer.toString(0), Long.toString(time.getTime())
            });
            if (!cursor.moveToFirst()) {
                return result;
            }

            while (!cursor.isAfterLast()) {
                BXCNotification message = cursorToNotification(cursor);
                int rowId = cursor.getInt(cursor.getColumnIndex("rowid"));
                loadExtras(message, rowId);
                result.add(message);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            Log.e(logTag, "Error retrieving notifications with state 0", e);
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final void setStatus(String id, int state) throws StorageException {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put("state", state);
            // Updates by notification_id, and an unknown id matches no row without any error.
            // Moving a row off state 0 hides it from both read methods.
            db.update("notification", updateValues, "notification_id = ?", new String[]{
                    id
            });
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        }
    }

    @Override
    public final void clearAll() throws StorageException {
        try {
            // Extras are deleted first, while their notifications still exist for the join to
            // match; the subquery selects extras whose notification has state >= 0.
            getWritableDatabase().delete("notification_extras",
                    "notif_id in (SELECT m.rowid FROM notification_extras q INNER JOIN notification m ON q.notif_id = m.rowid AND m.state >= ? )",
                    new String[]{
                    Integer.toString(0)
            });
            // state >= 0 matches every notification whose state is not negative.
            getWritableDatabase().delete("notification", "state >= ?",
                    new String[]{Integer.toString(0)});
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        }
    }

    @Override
    public final void reset() throws StorageException {
        try {
            // The ids are found before any delete, so the newest notificationLimit rows by date
            // are the ones kept; for example, with 105 rows and the limit at 100, the five oldest
            // are removed.
            List<String> ids = findExcessNotificationIds();
            SQLiteDatabase db = getWritableDatabase();
            for (String id : ids) {
                // Each id's extras are removed before its notification row, because the subquery
                // joins on notification to find their rowid.
                getWritableDatabase().delete("notification_extras",
                        "notif_id in (SELECT m.rowid FROM notification_extras q INNER JOIN notification m ON q.notif_id = m.rowid AND m.notification_id = ? )",
                        new String[]{
                        id
                });
                db.delete("notification", "notification_id = ? ",
                        new String[]{id});
            }
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        }
    }

    // --- DAO `last` methods ---

    @Override
    public final Date getLastSync() throws StorageException {
        // Returns null when no last_registration setting has been stored.
        return readTimestamp("last_registration");
    }

    @Override
    public final void setLastSync(Date date) throws StorageException {
        writeTimestamp("last_registration", date);
    }

    @Override
    public final List<String> getTags() throws StorageException {
        // Tags are kept as one comma-joined string. StringTokenizer skips empty tokens, so an
        // empty or missing value gives an empty list, and a tag that contained a comma comes back
        // as two tags.
        String listStr = readString("last_tags");
        List<String> tags = new ArrayList<String>();
        if (listStr != null) {
            StringTokenizer tokenizer = new StringTokenizer(listStr, ",");
            while (tokenizer.hasMoreTokens()) {
                // Surrounding whitespace is dropped from each tag, so " a" is read back as "a".
                tags.add(tokenizer.nextToken().trim());
            }
        }
        return tags;
    }

    @Override
    public final void setTags(List<String> tags) throws StorageException {
        // A null list is stored as the empty string, which getTags reads back as no tags.
        if (tags == null)
            tags = new ArrayList<String>();
        StringBuffer buf = new StringBuffer("");
        Iterator<String> i = tags.iterator();
        while (i.hasNext()) {
            // A comma is added only between tags, so [a, b] becomes "a,b" with no trailing
            // separator.
            buf.append(i.next());
            if (i.hasNext())
                buf.append(',');
        }
        writeString("last_tags", buf.toString());
    }

    @Override
    public final String getUserId() throws StorageException {
        String alias = readString("last_alias");
        // The empty string that setUserId writes for null maps back to null, as does a setting
        // never written.
        if (alias != null && alias.equals(""))
            alias = null;
        return alias;
    }

    @Override
    public final void setUserId(String alias) throws StorageException {
        // null is stored as the empty string, which getUserId turns back into null.
        if (alias == null)
            alias = "";
        writeString("last_alias", alias);
    }

    @Override
    public final String getToken() throws StorageException {
        String registrationId = readString("registration_id");
        // Uses the same empty-string-to-null mapping as getUserId, on the registration_id setting.
        if (registrationId != null && registrationId.equals(""))
            registrationId = null;
        return registrationId;
    }

    @Override
    public final void setToken(String registrationId) throws StorageException {
        if (registrationId == null)
            registrationId = "";
        writeString("registration_id", registrationId);
    }

    @Override
    public final String getChannel() throws StorageException {
        String deviceName = readString("last_device_name");
        if (deviceName != null && deviceName.equals(""))
            deviceName = null;
        return deviceName;
    }

    @Override
    public final void setChannel(String deviceName) throws StorageException {
        if (deviceName == null)
            deviceName = "";
        writeString("last_device_name", deviceName);
    }

    @Override
    public final String getSecret() throws StorageException {
        String configFp = readString("config_fingerprint");
        if (configFp != null && configFp.equals(""))
            configFp = null;
        return configFp;
    }

    @Override
    public final void setSecret(String configFp) throws StorageException {
        if (configFp == null)
            configFp = "";
        writeString("config_fingerprint", configFp);
    }

    @Override
    public final String getRegistrationId() throws StorageException {
        // Reads the app_id setting and turns the empty string written for null back into null.
        String appId = readString("app_id");
        if (appId != null && appId.equals(""))
            appId = null;
        return appId;
    }

    @Override
    public final void setRegistrationId(String appId) throws StorageException {
        if (appId == null)
            appId = "";
        writeString("app_id", appId);
    }

    @Override
    public final Date getLastUpdate() throws StorageException {
        return readTimestamp("last_cleanup");
    }

    @Override
    public final void setLastUpdate(Date time) throws StorageException {
        writeTimestamp("last_cleanup", time);
    }

    @Override
    public final boolean isEnabled() throws StorageException {
        // A missing unregister setting reads as false.
        return readBoolean("unregister");
    }

    @Override
    public final void setEnabled(boolean unregister) throws StorageException {
        writeBoolean("unregister", unregister);
    }

    @Override
    public final void setRegistered(boolean registered) throws StorageException {
        writeBoolean("last_register_success", registered);
    }

    @Override
    public final boolean isRegistered() throws StorageException {
        // Returns false until setRegistered has stored a value.
        return readBoolean("last_register_success");
    }

    private List<String> findExcessNotificationIds() throws StorageException {
        Cursor cursor = null;
        List<String> ids = new ArrayList<String>();

        try {
            // Selects every notification_id outside the newest notificationLimit rows by date,
            // whatever its state; the limit is concatenated into the SQL, so selectionArgs stays
            // empty.
            String innerquery = SQLiteQueryBuilder.buildQueryString(
                    true, "notification", new String[] {"notification_id"},
                    "notification_id NOT IN (SELECT notification_id FROM notification ORDER BY date DESC LIMIT "
                    + notificationLimit + ")",
                    null, null, null, null
            );
            final String[] selectionArgs = new String[] {};
            cursor = getWritableDatabase().rawQuery(innerquery, selectionArgs);

            // When the table holds no more than notificationLimit rows, no id is returned.
            if (!cursor.moveToFirst()) {
                return ids;
            }

            while (!cursor.isAfterLast()) {
                String id = cursor.getString(cursor.getColumnIndex("notification_id"));
                ids.add(id);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    private Date readTimestamp(String name) throws StorageException {
        Cursor cursor = null;
        try {
            // name is the setting key; at most one row matches because name is the primary key.
            String innerquery = SQLiteQueryBuilder.buildQueryString(false, "setting", new String[]{
                    "name", "value"
            }, "name = ?", null, null, null, null);
            cursor = getWritableDatabase().rawQuery(innerquery, new String[]{
                    name
            });

            if (!cursor.moveToFirst()) {
                return null;
            }

            String timeValue = cursor.getString(cursor.getColumnIndex("value"));
            // The value is the decimal millisecond string written by writeTimestamp; a value that
            // does not parse ends as StorageException.
            return new Date(Long.parseLong(timeValue));
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void writeTimestamp(String name, Date time) throws StorageException {
        try {
            ContentValues updateValues = new ContentValues();
            updateValues.put("value", Long.toString(time.getTime()));
            // Update-then-insert: the update changes the existing row, and the insert runs only
            // when no row matched, so each name keeps a single row. time must not be null.
            int updateResult = getWritableDatabase().update("setting", updateValues, "name = ?", new String[]{
                    name
            });
            if (updateResult == 0) {
                ContentValues settingValue = new ContentValues();
                settingValue.put("name", name);
                settingValue.put("value", Long.toString(time.getTime()));
                getWritableDatabase().insert("setting", null, settingValue);
            }
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        }
    }

    private String readString(String name) throws StorageException {
        Cursor cursor = null;
        try {
            String innerquery = SQLiteQueryBuilder.buildQueryString(false, "setting", new String[]{
                    "name", "value"
            }, "name = ?", null, null, null, null);
            cursor = getWritableDatabase().rawQuery(innerquery, new String[] {
                    name
            });

            if (!cursor.moveToFirst()) {
                return null;
            }

            // Returns null for a row whose value is NULL, the same as for a missing row.
            return cursor.getString(cursor.getColumnIndex("value"));
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void writeString(String name, String tags) throws StorageException {
        try {
            ContentValues updateValues = new ContentValues();
            updateValues.put("value", tags);
            // Uses the same update-then-insert pattern as writeTimestamp; the parameter named tags
            // holds any setting value.
            int updateResult = getWritableDatabase().update("setting", updateValues, "name = ?", new String[]{
                    name
            });
            if (updateResult == 0) {
                ContentValues settingValue = new ContentValues();
                settingValue.put("name", name);
                settingValue.put("value", tags);
                getWritableDatabase().insert("setting", null, settingValue);
            }
        } catch (Exception e) {
            throw new StorageException("Unexpected db exception", e);
        }
    }

    private boolean readBoolean(String name) throws StorageException {
        String flagStr = readString(name);
        if (flagStr == null)
            return false;
        // Only a case-insensitive "true" reads as true; any other stored text reads as false.
        return Boolean.parseBoolean(flagStr);
    }

    private void writeBoolean(String name, boolean registrationFlag) throws StorageException {
        // Stored as the text "true" or "false" so that readBoolean can parse it.
        writeString(name, Boolean.toString(registrationFlag));
    }

    private static BXCNotification cursorToNotification(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("notification_id"));
        String body = cursor.getString(cursor.getColumnIndex("body"));
        // date was stored as epoch milliseconds.
        Date date = new Date(cursor.getLong(cursor.getColumnIndex("date")));
        // Flags were stored as 1 or 0, and only 1 maps to true.
        boolean isRichPush = intToBoolean(cursor.getInt(cursor.getColumnIndex("rich_push")));
        boolean isContentAvailable = intToBoolean(cursor.getInt(cursor.getColumnIndex("content_available")));
        int badge = cursor.getInt(cursor.getColumnIndex("badge"));
        String sound = null;
        // NULL sound and url columns, left unset by saveNotification, become null rather than a
        // string.
        if (!cursor.isNull(cursor.getColumnIndex("sound"))) {
            sound = cursor.getString(cursor.getColumnIndex("sound"));
        }
        String url = null;
        if (!cursor.isNull(cursor.getColumnIndex("url"))) {
            url = cursor.getString(cursor.getColumnIndex("url"));
        }
        // Extras start as an empty map, which loadExtras fills afterwards.
        return new BXCNotification(id, body, isRichPush, url, badge, sound,
                date, isContentAvailable, new HashMap<String, String>());
    }

    private static boolean intToBoolean(int value) {
        return value == 1;
    }

    private void loadExtras(BXCNotification message, int rowId) throws StorageException {
        Cursor cursor = null;
        try {
            // Looks up extras by the notification's rowid; a notification with no extras leaves
            // the map empty.
            String innerquery = SQLiteQueryBuilder.buildQueryString(true, "notification_extras", extraColumns,
                    "notif_id = ?", null, null, null, null);
            cursor = getWritableDatabase().rawQuery(innerquery, new String[]{
                    String.valueOf(rowId)
            });
            if (!cursor.moveToFirst()) {
                return;
            }

            while (!cursor.isAfterLast()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                // Writes into the map held by message, so a repeated key keeps the value from the
                // last row read.
                message.getExtras().put(key, value);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            Log.e(logTag, "Error retrieving notification extras", e);
            throw new StorageException("Unexpected db exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Callback handed out by subscribe; it records whether the transaction should commit.
     */
    final class Transaction extends Callback {
        private boolean readOnly;
        private boolean successful;

        public Transaction(boolean readOnly) {
            this.readOnly = readOnly;
            // Read-only transactions start out successful, so they commit without run; write
            // transactions roll back unless run is called before unsubscribe.
            this.successful = readOnly;
        }

        /**
         * Marks the transaction to be committed when it ends.
         */
        @Override
        public final void run() {
            this.successful = true;
        }

        public final boolean isSuccessful() {
            return successful;
        }

        public final boolean isReadOnly() {
            return readOnly;
        }
    }
}
