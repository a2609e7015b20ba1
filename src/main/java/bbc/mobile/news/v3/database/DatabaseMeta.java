/*
 * Supplies the text Content.marshall writes to an item's meta column.
 */
package bbc.mobile.news.v3.database;

public interface DatabaseMeta {
    String toDatabaseMeta();
}
