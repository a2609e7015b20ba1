/*
 * Three outcomes of a save: in progress, done, or failed.
 */
package uk.co.quarator.android.editmytopics

sealed class SaveState {
    object Saving : SaveState()
    object Saved : SaveState()
    object Failed : SaveState()
}
