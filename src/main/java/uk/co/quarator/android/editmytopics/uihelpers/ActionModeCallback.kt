package uk.co.quarator.android.editmytopics.uihelpers

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import uk.co.quarator.android.editmytopics.EditMyTopicsView

/**
 * The action mode of a topic search. Leaving it (back or the close button) resets the search and
 * brings the topics back.
 */
class ActionModeCallback(
    private val editMyTopicsView: EditMyTopicsView
) : ActionMode.Callback {

    /** The running action mode, null when none runs. */
    var mode: ActionMode? = null
        private set

    @MenuRes
    private var menuId: Int = 0
    private var title: String? = null

    fun startActionMode(view: View, @MenuRes menuId: Int, title: String) {
        this.menuId = menuId
        this.title = title
        view.startActionMode(this)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        this.mode = mode
        mode.menuInflater.inflate(menuId, menu)
        mode.title = title
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
        this.mode = null
        editMyTopicsView.removeAndResetSearchView()
        editMyTopicsView.closeActionMode()
    }
}
