/*
 * Three fixed values: search, following and suggestions.
 */
package uk.co.quarator.android.editmytopics

enum class EntryPoint {
    SEARCH, FOLLOWING, SUGGESTIONS
}
