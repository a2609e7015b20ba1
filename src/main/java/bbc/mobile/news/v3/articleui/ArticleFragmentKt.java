/*
 * Final class with no fields, methods or declared constructor, so it carries no behaviour.
 */
package bbc.mobile.news.v3.articleui;

public final class ArticleFragmentKt {
}
