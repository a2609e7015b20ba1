/*
 * An empty final class with no fields, methods or state.
 */
package bbc.mobile.news.v3.ui.search;

public final class AblResolverRepositoryKt {

}
