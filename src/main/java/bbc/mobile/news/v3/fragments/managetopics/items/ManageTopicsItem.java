package bbc.mobile.news.v3.fragments.managetopics.items;

/**
 * An item of the manage topics lists: a group header, a topic to add or to remove, or the local
 * news entry. Each kind has its own adapter delegate; equality decides which rows changed.
 */
public abstract class ManageTopicsItem {
}
