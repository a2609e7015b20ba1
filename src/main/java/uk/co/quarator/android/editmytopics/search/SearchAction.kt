/*
 * Actions a search reducer applies to the result at a list position.
 */
package uk.co.quarator.android.editmytopics.search

sealed class SearchAction {
    class Follow(val position: Int) : SearchAction()
    class Unfollow(val position: Int) : SearchAction()
}
