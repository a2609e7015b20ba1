/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package bbc.mobile.news.webclient;

public class ArticleManager {
}
