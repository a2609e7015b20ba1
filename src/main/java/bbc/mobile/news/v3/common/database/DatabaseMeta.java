/*
 * Contract with one method, toDatabaseMeta, that returns a String from the implementing object.
 */
package bbc.mobile.news.v3.common.database;

public interface DatabaseMeta {

    String toDatabaseMeta();

}
