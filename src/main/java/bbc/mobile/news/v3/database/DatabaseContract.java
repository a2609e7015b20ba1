/*
 * Defines the table and column names for the local SQLite store and converts model objects to and
 * from ContentValues rows. Content, Notification and Location build ContentValues for insertion.
 * Content and Notification also store the whole object as Java-serialized bytes in a BLOB column
 * through the shared toContentData and fromContentData helpers, and read it back with unmarshall.
 * Reference rows live in the content table with a "ref;/" prefix on their id column, which
 * Relations also puts on child ids. Following, Requests and Metrics only declare names, and the
 * first two also declare public holder fields.
 */
package bbc.mobile.news.v3.database;

import android.content.ContentValues;
import android.provider.BaseColumns;

import bbc.mobile.news.v3.managers.LocationManagerInterface;
import bbc.mobile.news.v3.model.app.AmbientNotificationModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

public final class DatabaseContract {

    /**
     * Writes o with Java object serialization into an in-memory byte array. o and everything it
     * reaches must be Serializable, or writeObject throws NotSerializableException, which is an
     * IOException. The stream is closed in finally even when writing fails.
     */
    private static byte[] toContentData(Object o) throws IOException {
        ObjectOutputStream objectOutputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(o);
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
        }
    }

    /**
     * Reverses toContentData by reading one object back from the bytes. A class that cannot be
     * found is rethrown as an IOException wrapping the ClassNotFoundException, so callers handle a
     * single exception type. Corrupt or truncated bytes also end in an IOException.
     */
    private static Object fromContentData(byte[] data) throws IOException {
        ObjectInputStream objectInputStream = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("deserializeFromByteArray", e);
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
    }

    /**
     * Names for the content table, where each row holds one serialized item keyed by its string
     * id.
     */
    static class Content {
        static final String TABLE = "content";

        /**
         * Table-prefixed names for queries that join content with another table, where a bare id
         * or date would be ambiguous.
         */
        interface FullyQualified {
            String ID = "content.id";
            String DATE = "content.date";
        }

        interface Columns extends BaseColumns {
            String ID = "id";
            String TYPE = "type";
            String DATE = "date";
            String FETCHED = "fetched";
            String META = "meta";
            String DATA = "data";
            String ETAG = "etag";
        }

        interface References {
            /**
             * Foreign-key clause text, which with the constants above reads REFERENCES
             * content(id).
             */
            String ID = "REFERENCES " + Content.TABLE + "(" + Columns.ID + ")";
        }

        /**
         * Builds one content row for item. When isReference is true the id column gets a "ref;/"
         * prefix, so id 123 becomes "ref;/123". This lets a reference row and the full item
         * coexist under the table's unique id column.
         */
        static public ContentValues marshall(TrevorItem item, boolean isReference) throws IOException {
            String itemId = item.getId();
            if (isReference) {
                itemId = "ref;/" + itemId;
            }

            ContentValues cv = new ContentValues(6);
            cv.put(Columns.ID, itemId);
            cv.put(Columns.TYPE, item.getType());
            // date is the item's last-updated value for ItemContent, and the insertion time in
            // milliseconds for any other item.
            if (item instanceof ItemContent) {
                cv.put(Columns.DATE, ((ItemContent) item).getLastUpdated());
            } else {
                cv.put(Columns.DATE, System.currentTimeMillis());
            }
            // meta is left out of the values unless the item implements DatabaseMeta.
            if (item instanceof DatabaseMeta) {
                cv.put(Columns.META, ((DatabaseMeta) item).toDatabaseMeta());
            }
            if (item instanceof ItemContent) {
                cv.put(Columns.ETAG, ((ItemContent) item).getEtag());
            }
            // getFetchedTime must not return null here, or getTime throws.
            cv.put(Columns.FETCHED, item.getFetchedTime().getTime());
            // The serialized item keeps its unprefixed id, because only the local itemId was
            // changed; the prefix exists only in the id column.
            cv.put(Columns.DATA, toContentData(item));
            return cv;
        }

        @SuppressWarnings("unchecked")
        public static <T> T unmarshall(Class<?> clazz, byte[] bytes, long id, Date fetched) throws IOException {
            T content = null;
            if (bytes != null) {
                content = (T) fromContentData(bytes);
                try {
                    if (content instanceof TrevorItem) {
                        // replaceFirst takes a regex, but this pattern has no metacharacters and
                        // so matches literally. For example "ref;/123" becomes "123", and an id
                        // without the prefix is returned unchanged.
                        String fixedId = (((TrevorItem) content).getId()).replaceFirst("ref;/", "");
                        ((TrevorItem) content).setId(fixedId);
                        ((TrevorItem) content).setFetchedTime(fetched);
                    }
                } catch (ClassCastException e) {
                    throw new IOException("Cannot unmarshall " + content.getClass().getSimpleName() + " to " + clazz.getSimpleName());
                }
            }
            return content;
        }
    }

    /**
     * Names for the relations table, which links a parent content id to a child content id with a
     * primary and secondary type.
     */
    static class Relations {
        static final String TABLE = "relations";

        interface FullyQualified {
            String _ID = "relations._id";
            String PARENT = "relations.parent_id";
            String CHILD = "relations.child_id";
        }

        interface Columns extends BaseColumns {
            String PARENT = "parent_id";
            String CHILD = "child_id";
            String PRIMARY = "primary_type";
            String SECONDARY = "secondary_type";
        }

        /**
         * The child id gets the "ref;/" prefix, so it matches the id column of a row that
         * Content.marshall wrote with isReference true. The parent id is stored as given.
         */
        public static ContentValues marshall(RelationModel relation, String parentId, String childId) {
            ContentValues values = new ContentValues(4);

            values.put(Columns.PARENT, parentId);
            values.put(Columns.CHILD, "ref;/" + childId);
            values.put(Columns.PRIMARY, relation.getPrimaryType());
            values.put(Columns.SECONDARY, relation.getSecondaryType());

            return values;
        }
    }

    /**
     * Table name, column names and a plain holder for followed content, one row per content id
     * with a position and a name.
     */
    static class Following {
        static final String TABLE = "following";

        public Integer mRowId;
        public String mContentId;
        public Integer mPosition;
        public String mName;

        interface Columns extends BaseColumns {
            String ID = "content_id";
            String POSITION = "position";
            String NAME = "name";
        }
    }

    /**
     * Table name, column names and a holder for per-content request data: an etag and a ttl.
     */
    static class Requests {
        static final String TABLE = "requests";

        public Integer mRowId;
        public Integer mContentId;
        public String mEtag;
        public Integer mTTL;

        interface Columns extends BaseColumns {
            String ID = "content_id";
            String ETAG = "etag";
            String TTL = "ttl";
        }

    }

    static class Notification {
        static final String TABLE = "notifications";

        public interface Columns extends BaseColumns {
            String TEXT = "text";
            String TYPE = "type";
            String MODEL = "model";
            String PUSH_ID = "push_id";
        }

        /**
         * Puts text, type and push id in plain columns so they can be queried, and the whole model
         * serialized into model for unmarshall to read back.
         */
        public static ContentValues marshall(AmbientNotificationModel model) throws IOException {
            ContentValues cv = new ContentValues(4);
            cv.put(Columns.TEXT, model.getText());
            cv.put(Columns.TYPE, model.getType());
            cv.put(Columns.MODEL, toContentData(model));
            cv.put(Columns.PUSH_ID, model.getId());
            return cv;
        }

        @SuppressWarnings("unchecked")
        public static <T> T unmarshall(Class<?> clazz, byte[] bytes) throws IOException {
            // Returns null for null bytes, otherwise the deserialized object cast without a check
            // to the caller's T.
            return bytes == null ? null : (T) fromContentData(bytes);
        }
    }

    /**
     * Column names for the metrics table, which DatabaseHelper creates as an fts3 full-text
     * virtual table.
     */
    static class Metrics {

        static final String TABLE = "metrics";

        public interface Columns extends BaseColumns {
            String ID = "id";
            String NAME = "name";
            String META = "meta";
            String DISAMBIGUATION = "disambiguation";
            String SCORE = "score";
            String LAST_VISITED = "last_visited";
            String LAST_VIEWED_TOPIC = "last_viewed_topic";
            String LAST_UPDATED_TOPIC = "last_updated_topic";
            String VISIT_COUNT = "visit_count";
            String IN_SEARCH_FILE = "in_search_file";
        }


    }

    static class Location {
        // Location
        static final String TABLE = "location";

        public interface Columns extends BaseColumns {
            String ID = "id";
            String NAME = "name";
            String FETCHED = "fetched";
            String LAT = "lat";
            String LONG = "long";
        }

        /**
         * Builds a location row and stamps fetched with the current time in milliseconds.
         */
        public static ContentValues marshall(LocationManagerInterface.LocalNewsModel localNewsModel) throws IOException {
            ContentValues cv = new ContentValues(5);
            cv.put(Columns.NAME, localNewsModel.name);
            cv.put(Columns.ID, localNewsModel.id);
            cv.put(Columns.FETCHED, new Date().getTime());
            cv.put(Columns.LAT, localNewsModel.lat);
            cv.put(Columns.LONG, localNewsModel.longi);
            return cv;
        }
    }
}
