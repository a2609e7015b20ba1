/*
 * Follow or unfollow actions targeting a suggested topic by list position.
 */
package uk.co.quarator.android.editmytopics.suggestions

sealed class SuggestedTopicAction {
    class Follow(val position: Int) : SuggestedTopicAction()
    class Unfollow(val position: Int) : SuggestedTopicAction()
}
